package com.zaldavel.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Reads PDF files with the platform's PdfRenderer and shows them in the device's PDF viewer,
 * another program, which gets the file through the app's FileProvider.
 */
public class PdfHandlerImpl implements PdfHandler {

    public static final String FILE_PROVIDER_AUTHORITY = "com.zaldavel.amorph.ketub.alsahife.fileprovider";

    @Override
    public PdfRenderer openDocument(Context context, String path) throws IOException {
        return new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Override
    public void openPdf(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
