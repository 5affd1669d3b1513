package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the version code of the app at the last finished copy of the bundled books and covers.
 */
public class PreferencesManager {

    private static final String SAVED_VERSION_CODE = "saved_version_code";

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 0 before the first copy.
     */
    public int getSavedVersionCode() {
        return preferences.getInt(SAVED_VERSION_CODE, 0);
    }

    public void setSavedVersionCode(int versionCode) {
        preferences.edit().putInt(SAVED_VERSION_CODE, versionCode).apply();
    }
}
