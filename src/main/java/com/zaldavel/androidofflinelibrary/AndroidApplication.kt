/*
 * Sets up process-wide state when the app starts. A language subscription applies each emitted
 * code as the app locale. Book and section database files whose saved version differs from the
 * expected one are deleted. DBFlow is then initialised and a crash handler installed. The order in
 * onCreate matters: the files are deleted and the new version saved before FlowManager.init opens
 * the databases. The subscription field is the only state kept between calls.
 */
package com.zaldavel.androidofflinelibrary

import android.app.Application
import android.content.Intent
import android.os.Process
import android.util.Log
import com.zaldavel.androidofflinelibrary.ui.crash.CrashReporterActivity
import com.zaldavel.androidofflinelibrary.util.LanguageUtil
import com.zaldavel.domain.preferences.PrefManager
import com.zaldavel.domain.preferences.PrefManagerSync
import com.orhanobut.logger.LogLevel
import com.orhanobut.logger.Logger
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager
import rx.Subscription

/**
 * Android Main Application
 */
class AndroidApplication : Application() {

    /**
     * Subscription to Language Preference
     */
    private var subscription: Subscription? = null


    private fun subscribeToLanguage() {
        val application = this

        // An earlier subscription that is still live is ended first, so a repeated call leaves
        // only one observer applying the locale.
        if ((subscription != null) && !subscription!!.isUnsubscribed)
            subscription!!.unsubscribe()

        // The preference observable emits the stored code and each later change; an error is only
        // logged, and under Rx rules no further codes arrive after it.
        subscription = PrefManager.getInstance(this)
                .languagePreference
                .asObservable()
                .subscribe({ languageCode ->
                    applyLanguage(application, languageCode)
                }, { e ->
                    logError(e)
                })
    }

    private fun applyLanguage(application: AndroidApplication, languageCode: String) {
        // The code is turned into a Locale, applied, and then pushed into the configuration read
        // from the base context's resources.
        var locale = LanguageUtil.localeFromCode(languageCode)
        LanguageUtil.applyLocale(locale)
        LanguageUtil.applyConfiguration(application, baseContext.resources.configuration)
    }


    override fun onCreate() {
        super.onCreate()

        subscribeToLanguage()

        //Initialize the Logger
        Logger.init().logLevel(LogLevel.NONE)

        Log.i("BookDatabaseSAVED IS", "" + PrefManagerSync.getInstance(this).bookListDatabaseVersion)
        Log.i("BookDatabaseCURRENT IS", "264")
        Log.i("SectionDatabaseSAVED IS", "" + PrefManagerSync.getInstance(this).sectionListDatabaseVersion)
        Log.i("SectionDatabaseCURRENIS", "1")


        // Drop the stored databases when the saved version differs from the current one
        if (PrefManagerSync.getInstance(this).bookListDatabaseVersion != 264){
            // The journal and temp- copies go with the main file so none of the old data is
            // reopened; delete just returns false for a file that is missing.
            getDatabasePath("book_list.db-journal").delete()
            getDatabasePath("book_list.db").delete()
            getDatabasePath("temp-book_list.db-journal").delete()
            getDatabasePath("temp-book_list.db").delete()
            // The version is saved only after the deletions, so a process that dies midway repeats
            // them on the next start.
            PrefManagerSync.getInstance(this).bookListDatabaseVersion = 264
        }

        if (PrefManagerSync.getInstance(this).sectionListDatabaseVersion != 1){
            getDatabasePath("sections_list.db-journal").delete()
            getDatabasePath("sections_list.db").delete()
            getDatabasePath("temp-sections_list.db-journal").delete()
            getDatabasePath("temp-sections_list.db").delete()
            PrefManagerSync.getInstance(this).sectionListDatabaseVersion = 1
        }

        // With openDatabasesOnInit the databases open right here, which is why the stale files
        // must be gone before this call.
        FlowManager.init(FlowConfig.Builder(applicationContext)
                .openDatabasesOnInit(true)
                .build())

        FlowLog.setMinimumLoggingLevel(FlowLog.Level.W)

        reportCrashes()
    }

    /**
     * An uncaught exception opens CrashReporterActivity with its trace under "crash"; then the
     * process ends, as Android's own handler ends it.
     */
    private fun reportCrashes() {
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            val intent = Intent(this, CrashReporterActivity::class.java)
            intent.putExtra("crash", Log.getStackTraceString(e))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            Process.killProcess(Process.myPid())
        }
    }

    private fun logError(e: Throwable) {
        // Only the message is passed on, and the stack trace is dropped.
        Logger.e(e.message)
    }

}
