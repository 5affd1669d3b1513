/*
 * Screen shown after a crash: onCreate resolves a private folder under the app's storage directory
 * and takes the crash text from the "crash" extra. The button handler writes that text to log.txt,
 * zips it to log.zip, and opens a mail chooser with the zip attached when both steps succeed, then
 * finishes.
 */
package com.zaldavel.androidofflinelibrary.ui.crash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.SDUtil;
import com.zaldavel.androidofflinelibrary.util.Utils;
import com.zaldavel.pdf.PdfHandlerImpl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CrashReporterActivity extends Activity {

    private String crashText;
    private String privateDir;
    private String logZipPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_reporter);

        privateDir = SDUtil.getStorageDir(this);
        // Without a storage directory there is nowhere to write the log, so creating the activity
        // fails.
        if (privateDir == null) throw new RuntimeException("WE CAN NOT COPY FILE TO YOUR PHONE");
        privateDir += "/private";
        logZipPath = privateDir + "/log.zip";
        // Precondition: the starting intent carries extras with a "crash" string.
        crashText = getIntent().getExtras().getString("crash");
    }

    /**
     * Public with a single View parameter, the signature an android:onClick handler needs.
     */
    public void sendCrashReportButtonMethod(View view) {
        boolean isLogZip;
        // The crash text is written to log.txt in the private folder and zipped beside it. If
        // writing or zipping fails the mail is still sent, just without an attachment.
        String logPath = privateDir + "/log.txt";
        // The && short-circuits, so zipping is skipped when the text file could not be written.
        isLogZip = writeLog(logPath) && Utils.zipFileOrDirectory(logPath, logZipPath);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward mail apps.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " carsh & bug");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "bug or crash description");
        if (isLogZip) {
            // The mail app reads the zip through the app's FileProvider: a file:// address in an
            // intent throws from API 24 on.
            Uri logZipUri = FileProvider.getUriForFile(this, PdfHandlerImpl.FILE_PROVIDER_AUTHORITY, new File(logZipPath));
            emailIntent.putExtra(Intent.EXTRA_STREAM, logZipUri);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        finish();
    }

    private boolean writeLog(String logPath) {
        // If the folder still cannot be made, FileWriter throws and the method returns false;
        // try-with-resources closes the writer on both paths.
        new File(privateDir).mkdirs();
        try (FileWriter writer = new FileWriter(logPath)) {
            writer.write(crashText);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


}
