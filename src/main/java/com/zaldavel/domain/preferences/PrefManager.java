/*
 * Exposes the app's default SharedPreferences as rx-preferences objects for language and theme,
 * which callers can read, set or subscribe to. getInstance caches one shared manager. The keys
 * pref_language and pref_theme are the same ones PrefManagerSync reads and writes.
 */
package com.zaldavel.domain.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.zaldavel.domain.entity.ThemeType;

public class PrefManager {

  private static PrefManager instance;

  public PrefManager(Context context) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    this.rxPreferences = RxSharedPreferences.create(this.preferences);
  }

  /**
   * Builds the shared instance on the first call only; the context passed on later calls is not
   * used.
   */
  public static PrefManager getInstance(Context context) {
    if (instance == null) {
      instance = new PrefManager(context);
    }
    return instance;
  }

  private SharedPreferences preferences;
  private RxSharedPreferences rxPreferences;

  public Preference<String> getLanguagePreference(){
    // An unset language reads as an empty string, not null.
    return  rxPreferences.getString("pref_language", "");
  }

  public Preference<ThemeType> getThemePreference() {
    return rxPreferences.getEnum(
        "pref_theme", PrefDefaults.defaultTheme, ThemeType.class);
  }
}
