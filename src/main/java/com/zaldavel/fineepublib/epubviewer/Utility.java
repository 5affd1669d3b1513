/*
 * Turns EPUB-relative hrefs into normalized paths by canonicalizing them under a virtual root '/'
 * and then stripping that slash, and shows short toast messages in the middle of the screen.
 */
package com.zaldavel.fineepublib.epubviewer;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class Utility {

    /**
     * The href is joined to base unless base is null or empty or href starts with '/'. For
     * example, base "OEBPS/text" and href "../img/a.png" give "/OEBPS/text/../img/a.png", which
     * canonicalizes to "OEBPS/img/a.png". href must not be null.
     */
    public static String resolvePath(String base, String href) {
        String path = base + "/" + href;
        if (base == null || base.isEmpty() || href.startsWith("/")) {
            path = href;
        }
        try {
            // The path is made absolute under '/' before it is canonicalized, so the working
            // directory plays no part. Dropping the first character removes that leading '/'.
            return new File("/" + path).getCanonicalPath().substring(1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * "OEBPS/content.opf" gives "OEBPS". A top-level "content.opf" has parent "/", which becomes
     * "", and an empty path has no parent, which also gives "".
     */
    public static String getParentPath(String path) {
        try {
            File parent = new File("/" + path).getCanonicalFile().getParentFile();
            return parent == null ? "" : parent.getPath().substring(1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void showCenteredToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getXOffset() / 2);
        toast.show();
    }
}
