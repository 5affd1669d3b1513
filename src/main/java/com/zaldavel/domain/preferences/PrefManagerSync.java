/*
 * Reads and writes app settings synchronously on the default SharedPreferences. Book preferences
 * are stored as JSON through the shared Gson, counters and database version numbers as integers,
 * and language and theme as a string and an enum. Each method fetches an rx-preferences handle for
 * its key and calls get or set on it at once. The pref_language and pref_theme keys are the same
 * ones PrefManager exposes as observable preferences.
 */
package com.zaldavel.domain.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.zaldavel.domain.Providers.GsonProvider;
import com.zaldavel.domain.entity.BookPref;
import com.zaldavel.domain.entity.PremiumStatus;
import com.zaldavel.domain.entity.ThemeType;

public class PrefManagerSync {
  private SharedPreferences preferences;
  private RxSharedPreferences rxPreferences;

  private static PrefManagerSync instance;
  private PrefManagerSync(Context context) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    this.rxPreferences = RxSharedPreferences.create(this.preferences);
  }

  /**
   * Creates the instance on the first call; any context passed after that is ignored.
   */
  public static PrefManagerSync getInstance(Context context) {
    if (instance == null) {
      instance = new PrefManagerSync(context);
    }
    return instance;
  }

  ///===========================================================================================
  /// Getters
  ///===========================================================================================
  public BookPref getBooks() {
    // A missing key reads as null here, so callers get a fresh empty BookPref instead of a Gson
    // parse of nothing.
    String savedData = rxPreferences.getString("BOOKS").get();
    if (savedData == null) {
      return new BookPref();
    }
    return GsonProvider.getInstance().getGson().fromJson(savedData, BookPref.class);
  }

  public BookPref getBook(String bookId) {

    // The per-book key comes from the id's String hash: id "a" hashes to 97, giving "BOOK_97".
    // Negative hashes keep their minus sign in the key.
    String key = "BOOK_" + bookId.hashCode();

    String savedData = rxPreferences.getString(key).get();
    if (savedData == null) {
      return new BookPref();
    }
    return GsonProvider.getInstance().getGson().fromJson(savedData, BookPref.class);
  }

  public PremiumStatus getPremiumStatus(){
    // A stored true maps to IsPremium and a stored false to IsNotPremium.
    if(rxPreferences.getBoolean("premium_status").get())
      return PremiumStatus.IsPremium;
    else
      return PremiumStatus.IsNotPremium;
  }

  public void saveBooks(BookPref bookPref) {
    // Replaces the whole serialized collection under the key that getBooks reads back.
    rxPreferences.getString("BOOKS")
        .set(GsonProvider.getInstance().getGson().
                toJson(bookPref, BookPref.class));
  }

  public void saveBook(String bookId, BookPref bookPref) {

    // The key must be built exactly as in getBook, or the saved data will not be found.
    String key = "BOOK_" + bookId.hashCode();

    rxPreferences.getString(key)
        .set(GsonProvider.getInstance().getGson().
                toJson(bookPref, BookPref.class));
  }

  public int getBookListDatabaseVersion() {
    // Reads as zero until setBookListDatabaseVersion stores a value.
    return rxPreferences.getInteger("PREF_BOOK_LIST_DATABASE_VERSION", 0).get();
  }

  public String getLanguage() {
    return rxPreferences.getString("pref_language", "").get();
  }

  public String getLanguageSetting() {
    // Uses a different key from pref_language and has its own non-empty default.
    return rxPreferences.getString("PREF_LANGUAGE_SETTING", "france").get();
  }

  public int getCountOfOpeningBookWithTranslate() {
    return rxPreferences.getInteger("PREF_COUNT_OF_OPENING_BOOK_WITH_TRANSLATE", 0).get();
  }

  public int getSectionListDatabaseVersion() {
    return rxPreferences.getInteger("PREF_SECTION_LIST_DATABASE_VERSION", 0).get();
  }

  public ThemeType getTheme() {
    // Reads as the PrefDefaults theme when no theme is stored.
    return rxPreferences.getEnum("pref_theme", PrefDefaults.defaultTheme, ThemeType.class).get();
  }


  ///===========================================================================================
  /// Setters
  ///===========================================================================================

  public void setBookListDatabaseVersion(int databaseVersion) {
    rxPreferences.getInteger("PREF_BOOK_LIST_DATABASE_VERSION")
        .set(databaseVersion);
  }

  public void setLanguageSetting(String language) {
    rxPreferences.getString("PREF_LANGUAGE_SETTING")
        .set(language);
  }

  public void setCountOfOpeningBookWithTranslate(int count) {
    // Only replaces the stored count. A caller that wants to increment it must read it with the
    // getter first.
    rxPreferences.getInteger("PREF_COUNT_OF_OPENING_BOOK_WITH_TRANSLATE")
        .set(count);
  }

  public void setSectionListDatabaseVersion(int sectionListDatabaseVersion) {
    rxPreferences.getInteger("PREF_SECTION_LIST_DATABASE_VERSION")
        .set(sectionListDatabaseVersion);
  }

  public void setLanguage(String language) {
    // Writes the key that getLanguage and PrefManager's language preference read.
    rxPreferences.getString("pref_language")
        .set(language);
  }

  public void setTheme(ThemeType theme) {
    // The enum stored here is read back under the same key by getTheme and by PrefManager's theme
    // preference.
    rxPreferences.getEnum("pref_theme", ThemeType.class)
        .set(theme);
  }
}
