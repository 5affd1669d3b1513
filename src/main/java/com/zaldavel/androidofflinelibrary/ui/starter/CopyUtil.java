package com.zaldavel.androidofflinelibrary.ui.starter;

import android.content.Context;

import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;

/**
 * Static entry points that pass asset copying on to the given FileManager. They run one at a
 * time, so a second copy thread (a recreated screen's) waits instead of rewriting the same folders.
 */
public class CopyUtil {


    public static synchronized void copyBooks(Context context, FileManager manager) {
        manager.copyBooks(context);
    }

    public static synchronized void copyCovers(Context context, FileManager manager) {
        manager.copyCovers(context);
    }

}
