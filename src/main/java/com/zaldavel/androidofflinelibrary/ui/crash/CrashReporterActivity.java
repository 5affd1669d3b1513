package com.zaldavel.androidofflinelibrary.ui.crash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.SDUtil;
import com.zaldavel.androidofflinelibrary.util.Utils;

/**
 * Crash screen that lets the user email the crash text, with a zipped attachment when zipping
 * works.
 */
public class CrashReporterActivity extends Activity {

    private String crashText;
    private String privateDir;
    private String logZipPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_reporter);

        privateDir = SDUtil.getStorageDir(this);
        // Without a storage directory the screen cannot open at all.
        if (privateDir == null) throw new RuntimeException("WE CAN NOT COPY FILE TO YOUR PHONE");
        privateDir += "/private";
        logZipPath = privateDir + "/log.zip";
        // Requires a "crash" extra. getExtras() is null when the intent has no extras, and this
        // line then throws.
        crashText = getIntent().getExtras().getString("crash");
    }

    public void sendCrashReportButtonMethod(View view) {
        boolean isLogZip;
        // If zipping fails the mail is still sent, just without an attachment.
        isLogZip = Utils.zipFileOrDirectory(crashText, logZipPath);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " carsh & bug");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "bug or crash description");
        if (isLogZip) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + logZipPath));
        }
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        // Finishes right after handing off to the chooser, so this screen does not stay in the
        // back stack.
        finish();
    }


}
