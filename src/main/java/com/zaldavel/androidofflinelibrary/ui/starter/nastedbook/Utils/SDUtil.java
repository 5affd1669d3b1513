package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils;

import android.content.Context;

import java.io.File;

public class SDUtil {
	/**
	 * Prefers external app storage, then the internal files directory. Returns null only when
	 * neither exists.
	 */
	public static String getStorageDir(Context context) {
		File sdDir = context.getExternalFilesDir(null);

		File iSdDir = context.getFilesDir();
		if (sdDir != null)
			return sdDir.getAbsolutePath();
		if (iSdDir != null) {
			return iSdDir.getAbsolutePath();
		}

		return null;
	}
}
