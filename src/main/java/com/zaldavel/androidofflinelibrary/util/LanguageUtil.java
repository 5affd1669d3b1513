/*
 * Turns language codes into Locales and applies an override Locale to the JVM default, the
 * application Resources and wrapped contexts. applyLocale sets the override that
 * applyConfiguration and applyOverrideLocale read, so it must run first; while the override is
 * null, both of them do nothing. setArabic, setEnglish, setFarsi and setDefaultLanguage only store
 * a code in PrefManagerSync and apply nothing.
 */
package com.zaldavel.androidofflinelibrary.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.zaldavel.domain.preferences.PrefManagerSync;
import com.orhanobut.logger.Logger;

import java.util.Locale;

public class LanguageUtil {

    public static Configuration overrideConfiguration;
    private static Locale overrideLocale;

    @TargetApi(24)
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }

    /**
     * A null or empty code, such as the one setDefaultLanguage stores, gives the system locale;
     * any code not listed becomes a language-only Locale, e.g. "fa" gives new Locale("fa").
     */
    public static Locale localeFromCode(String code) {
        if (code == null || TextUtils.isEmpty(code)) {
            return LanguageUtil.getSystemLocale();
        }
        switch (code) {
            case "zh-rCN":
                return Locale.SIMPLIFIED_CHINESE;
            case "zh-rTW":
                return Locale.TRADITIONAL_CHINESE;
            default:
                return new Locale(code);
        }
    }

    public static void setArabic(Context context) {
        Logger.d("setArabic");
        PrefManagerSync.getInstance(context).setLanguage("ar");
    }

    public static void setDefaultLanguage(Context context) {
        Logger.d("setDefault");
        PrefManagerSync.getInstance(context).setLanguage("");
    }

    public static void setEnglish(Context context) {
        Logger.d("setEnglish");
        PrefManagerSync.getInstance(context).setLanguage("en");
    }

    public static void setFarsi(Context context) {
        Logger.d("setFarsi");
        PrefManagerSync.getInstance(context).setLanguage("fa");
    }

    /**
     * Passing null clears the override but leaves Locale.getDefault unchanged.
     */
    public static void applyLocale(Locale locale) {
        overrideLocale = locale;
        if (overrideLocale != null) {
            Locale.setDefault(overrideLocale);
        }
    }

    public static void applyConfiguration(Application app, Configuration newConfig) {
        if (overrideLocale != null) {
            // Copies newConfig so the caller's object keeps its own locale.
            overrideConfiguration = new Configuration(newConfig);
            overrideConfiguration.locale = overrideLocale;
            Resources resources = app.getBaseContext().getResources();
            resources.updateConfiguration(overrideConfiguration, resources.getDisplayMetrics());
        }
    }

    /**
     * Must run before the wrapper's resources are first used, because ContextThemeWrapper rejects
     * a later override; the new Configuration carries only the locale.
     */
    public static void applyOverrideLocale(ContextThemeWrapper wrapper) {
        if (overrideLocale != null) {
            overrideConfiguration = new Configuration();
            overrideConfiguration.setLocale(overrideLocale);
            wrapper.applyOverrideConfiguration(overrideConfiguration);
        }
    }
}
