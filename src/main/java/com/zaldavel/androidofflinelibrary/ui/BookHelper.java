/*
 * Opens a book file in a viewer chosen by its extension. An .epub path goes to EpubHelper with the
 * given page or anchor, a .pdf path opens through PdfHandlerImpl without using the page or anchor,
 * and any other path is left unopened.
 */
package com.zaldavel.androidofflinelibrary.ui;

import android.content.Context;

import com.zaldavel.androidofflinelibrary.ui.epub.EpubHelper;
import com.zaldavel.pdf.PdfHandlerImpl;

public class BookHelper {

    public static void openBookAtPage(Context context, String path, int page) {

        if (path.endsWith(".epub")) {
            EpubHelper.openBookAtNavPoint(context, path, page);
        } else if (path.endsWith(".pdf")) {
            new PdfHandlerImpl().openPdf(context, path);
        }
    }

    public static void openBookAtAnchor(Context context, String path, String anchor) {

        if (path.endsWith(".epub")) {
            EpubHelper.openBookAtLastPage(context, path, anchor);
        } else if (path.endsWith(".pdf")) {
            new PdfHandlerImpl().openPdf(context, path);
        }
    }
}
