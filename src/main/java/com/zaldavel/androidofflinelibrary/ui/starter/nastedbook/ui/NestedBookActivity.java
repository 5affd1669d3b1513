/*
 * Start screen of the library. It checks for storage and refreshes the bundled books and covers
 * from the assets when the installed version is newer than the saved one, then shows the category
 * grid. The copy runs on a background thread behind a progress dialog and reports back through
 * NestedBookHandler with message code 1. The version is saved and the list loaded only then, so an
 * interrupted copy repeats on the next launch. The screen also holds a language dialog whose
 * choices recreate it, back handling that closes the drawer first, and the About link.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.jaeger.library.StatusBarUtil;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.about.AboutActivity;
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.CopyUtil;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.SDUtil;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.handlers.NestedBookHandler;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.preferences.PreferencesManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.adapters.NestedBookAdapter;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.layoutsmanager.VerticalSpaceItemDecoration;
import com.zaldavel.androidofflinelibrary.util.LanguageUtil;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.domain.entity.CategoryList;
import com.zaldavel.domain.preferences.PrefManagerSync;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class NestedBookActivity extends BaseActivity<MvpView, EmptyPresenter> implements View.OnClickListener {

    private PreferencesManager prefs;
    private FileManager fileManager;
    private NestedBookHandler handler;
    private String storagePath;
    private String logsPath;
    private ProgressDialog progressDialog;
    private ArrayList<CategoryList> categories;
    private RecyclerView recyclerView;
    private Dialog langDialog;

    /**
     * The thread reads fileManager and handler, so both must be set before this runs; onCreate
     * creates them just before calling it.
     */
    private void startCopy() {

        // show progress
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.copy_new_content));
        progressDialog.show();

        // start copy resources from Asset to storage dir
        Thread copyThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // do copy here
                CopyUtil.copyBooks(NestedBookActivity.this, fileManager);
                CopyUtil.copyCovers(NestedBookActivity.this, fileManager);

                // send task complete
                Message complete = handler.obtainMessage(1);
                handler.sendMessage(complete);
            }
        });

        // start thread is execute copy
        copyThread.start();
    }

    /**
     * Called from onDestroy so a dialog still showing is closed along with its window instead of
     * outliving the screen.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Categories come from the repository's getCategoryLists, and a new adapter is built on each
     * call.
     */
    private void loadBooks() {
        categories = DataRepositoryImpl.getInstance().getCategoryLists();
        NestedBookAdapter adapter = new NestedBookAdapter(this, categories);
        recyclerView.setAdapter(adapter);

        // auto click first category
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            }
        }, 2000);
    }

    /**
     * Runs on the main thread through NestedBookHandler. Saving the version here makes the next
     * isUpdateNeeded return false: for example, saved 4 becomes 5, and later launches go straight
     * to loadBooks.
     */
    public void onCopyComplete(Message msg) {
        if (msg.what == 1) {
            prefs.setSavedVersionCode(fileManager.getVersionCode(this));
            progressDialog.dismiss();
            loadBooks();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; back leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer =  findViewById(R.id.home_drawer);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before recreate so it does not outlive the old instance; a view
        // id outside the four language buttons still recreates the screen with the current
        // setting.
        if (langDialog != null) {
            langDialog.dismiss();
        }
        int id = v.getId();
        if (id == R.id.lang_device) {
            LanguageUtil.setDefaultLanguage(this);
        } else if (id == R.id.en_lang) {
            LanguageUtil.setEnglish(this);
        } else if (id == R.id.ar_lang) {
            LanguageUtil.setArabic(this);
        } else if (id == R.id.persian_lang) {
            LanguageUtil.setFarsi(this);
        }
        Logger.d("lang: %s", PrefManagerSync.getInstance(this).getLanguage());
        // Recreating reloads the layout and resources so the new language setting takes effect.
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nasted_book);
        StatusBarUtil.setTranslucent(this, 1);

        // Storage is checked here before FileManager is built, because its constructor throws when
        // no storage directory exists; the return stops setup on a screen that is finishing.
        storagePath = SDUtil.getStorageDir(getApplicationContext());
        if (storagePath == null) {
            Toast.makeText(this, "WE CAN NOT COPY FILE TO YOUR PHONE", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            storagePath += "/private";
        }
        logsPath = storagePath + "/Logs";

        recyclerView =  findViewById(R.id.books_recycler);
        recyclerView.setHasFixedSize(true);
        int columns = getResources().getDimensionPixelSize(R.dimen.nested_column_count);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.standard_padding)));

        // All three must exist before the update check, because startCopy's thread and
        // onCopyComplete use them.
        handler = new NestedBookHandler(this);
        prefs = new PreferencesManager(this);
        fileManager = new FileManager(this);

        if (fileManager.isUpdateNeeded(this))
            startCopy();
        else
            loadBooks();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    public void showAboutUs(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        // With CLEAR_TOP, when an AboutActivity is already in the task, the screens above it are
        // closed instead of another one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the language choices; a choice reaches onClick.
     */
    public void showLangDialog(View view) {
        langDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.language)
                .setView(R.layout.dialog_language)
                .show();
    }
}
