package com.zaldavel.androidofflinelibrary.ui.starter;

import android.content.Context;

import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;

/**
 * Static entry points that pass asset copying on to the given FileManager.
 */
public class CopyUtil {


    public static void copyBooks(Context context, FileManager manager) {
        manager.copyBooks(context);
    }

    public static void copyCovers(Context context, FileManager manager) {
        manager.copyCovers(context);
    }

}
