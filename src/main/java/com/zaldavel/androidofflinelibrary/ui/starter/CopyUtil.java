package com.zaldavel.androidofflinelibrary.ui.starter;

import android.app.Activity;
import android.content.Context;

import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;

/**
 * Static entry points that pass asset copying on to the given FileManager. They run one at a
 * time, so a second copy thread (a recreated screen's) waits, and a screen destroyed by then copies
 * nothing: its completion message is dropped, and it would only rewrite the folders that the new
 * screen has copied and shows.
 */
public class CopyUtil {


    public static synchronized void copyBooks(Context context, FileManager manager) {
        if (!isDestroyed(context))
            manager.copyBooks(context);
    }

    public static synchronized void copyCovers(Context context, FileManager manager) {
        if (!isDestroyed(context))
            manager.copyCovers(context);
    }

    private static boolean isDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

}
