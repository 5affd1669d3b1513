/*
 * Helpers for the book parsing code: reading an EPUB's cover image into bytes, and string
 * emptiness tests that accept null.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils;

import android.net.Uri;
import android.text.TextUtils;

import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.epub.Book;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class Utility {
    /**
     * Fetches the resource at the book's cover URI and reads its whole stream; no cover URI or a
     * read error yields an empty array, never null.
     */
    public static byte[] getBookCoverBytes(Book book) {
        byte[] coverBytes = null;

        Uri coverUri = book.getCoverUri();

        if (coverUri != null) {
            ResourceResponse coverResp = book.fetch(coverUri);
            try {
                coverBytes = IOUtils.toByteArray(coverResp.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (coverBytes == null)
            coverBytes = new byte[0];

        return coverBytes;
    }

    /**
     * TextUtils.isEmpty already treats null as empty, so isNotEmpty and isEmpty are exact
     * opposites for every input.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(String text) {
        return text == null || TextUtils.isEmpty(text);
    }
}
