/*
 * Checks both halves of the crash path. First, the default uncaught-exception handler, given a
 * made-up exception on the main thread, must start CrashReporterActivity in a new task, put the
 * stack trace in its "crash" extra and kill the process. Second, the reporter's button must write
 * that trace into a zip in external storage. It must then hand the zip to a chooser as the
 * attachment of a send intent, through the app's FileProvider.
 */
package com.zaldavel.androidofflinelibrary.ui.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Rule public final FreshAppRule app = new FreshAppRule();

    @Test
    public void anUncaughtExceptionOnTheMainThreadOpensTheCrashReporterWithItsTrace() {
        Application application = RuntimeEnvironment.getApplication();
        // The handler is called directly with the main looper's thread, as if that thread had
        // thrown. No exception is really thrown, so the test keeps running after the handler
        // returns.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("broken shelf"));

        // The screen is started from the application context, not from an activity. Starting from
        // a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is checked next.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(CrashReporterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        String trace = started.getStringExtra("crash");
        // The trace must begin with the exception's class and message, and must hold a frame of
        // this test class, so it is the real stack trace and not just the message.
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: broken shelf"));
        assertTrue(trace, trace.contains("at " + getClass().getName()));
        // ShadowProcess records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theButtonZipsTheTraceAndHandsAMailWithItToAChooser() throws IOException {
        // The trace is given straight in the "crash" extra, the same key the handler fills, so
        // this test does not depend on the first one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReporterActivity.class)
                .putExtra("crash", "java.lang.IllegalStateException: broken shelf");
        CrashReporterActivity activity = Robolectric.buildActivity(CrashReporterActivity.class, intent).setup().get();
        // The button is found by position: the first child of the first view under the content
        // frame. A change in layout order changes what this click hits.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();

        // The zip is written under the app's external files directory at private/log.zip, and its
        // log.txt entry must hold the trace unchanged as UTF-8.
        File zip = new File(activity.getExternalFilesDir(null), "private/log.zip");
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry entry = zipFile.getEntry("log.txt");
            assertEquals("java.lang.IllegalStateException: broken shelf",
                    new String(zipFile.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
        }

        // The send intent is wrapped in an ACTION_CHOOSER intent under EXTRA_INTENT. Its
        // attachment must be a content URI of the app's FileProvider authority, ending in the
        // zip's path. The read grant flag lets the chosen mail app open that URI. The reporter
        // must be finishing once it has handed the mail off.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", attachment.getScheme());
        assertEquals("com.zaldavel.amorph.ketub.alsahife.fileprovider", attachment.getAuthority());
        assertTrue(attachment.getPath(), attachment.getPath().endsWith("/private/log.zip"));
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(activity.isFinishing());
    }
}
