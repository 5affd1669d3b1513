/*
 * Reads the system screen brightness settings: whether automatic mode is on, and the manual level
 * scaled to a fraction of 255.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.util;

import android.content.Context;
import android.provider.Settings;

public class BrightnessHandler {

    public static boolean isAutoBrightness(Context context) {
        // Stays -1 when the mode setting is missing, so the method then reports false.
        int brightnessMode = -1;
        try {
            brightnessMode = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static float getBrightness(Context context) {
        int currentBrightness = Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1);
        // Level 128 gives about 0.502; a missing setting falls back to -1 and gives about -0.0039.
        return currentBrightness / 255f;
    }
}
