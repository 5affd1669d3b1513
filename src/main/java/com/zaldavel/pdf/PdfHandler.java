package com.zaldavel.pdf;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;

import java.io.IOException;

/**
 * Opens the PDF books of the library.
 */
public interface PdfHandler {

    /**
     * Opens the document for reading its pages.
     */
    PdfRenderer openDocument(Context context, String path) throws IOException;

    /**
     * Shows the document to the reader.
     */
    void openPdf(Context context, String path);
}
