/*
 * Picks the app-specific storage directory: the external files directory when available, else
 * internal files, and null only when both are unavailable.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils;

import android.content.Context;

import java.io.File;

public class SDUtil {
	public static String getStorageDir(Context context) {
		File externalDir = context.getExternalFilesDir(null);

		File internalDir = context.getFilesDir();
		if (externalDir != null)
			return externalDir.getAbsolutePath();
		if (internalDir != null) {
			return internalDir.getAbsolutePath();
		}

		return null;
	}
}
