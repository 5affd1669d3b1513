/*
 * Build-time settings: each enum lists the variants of a reader feature, and the static final
 * field after it picks the one this build uses. For example, this build uses vertical epub
 * swiping, numeric counters, word-by-word diacritic-insensitive search with Persian letters
 * replaced by Arabic ones, a plain starter, page bookmarks and a normal table of contents.
 */
package com.zaldavel.commonlibraries.constant;

//TODO: Before Every Release check this config file!
public class Config {

    /*
    ########################   Epub Swipe Type ##################################
     */

    public enum EpubSwipeType {NORMAL, SLIDE, VERTICAL}

    public static final EpubSwipeType epubSwipeType = EpubSwipeType.VERTICAL;


 /*
    ########################   Counter Type ##################################
     */

    public enum CounterType {Number, Percent}

    public static final CounterType counterType = CounterType.Number;


   /*
    ########################   Search Mode ##################################
     */

    public enum SearchMode {Normal, DiacriticInSensitive, WordByWordDiacriticInSensitive}

    public static final SearchMode searchMode = SearchMode.WordByWordDiacriticInSensitive;

    public enum SearchNormalizer {None, ReplacePersianWithArabic}

    public static final SearchNormalizer searchNormalizer = SearchNormalizer.ReplacePersianWithArabic;

  /*
    ########################  App Starter Type ##################################
     */

    public enum AppStarterType {Normal, Tabbed}

    public static final AppStarterType appStarterType = AppStarterType.Normal;

  /*
    ########################  Bookmark Type ##################################
     */

    public enum BookmarkType {Page, Percent}

    public static final BookmarkType bookmarkType = BookmarkType.Page;

  /*
    ########################  Toc Type ##################################
     */

    public enum TocType {Normal, Tree}

    public static final TocType tocType = TocType.Normal;

    /**
     * Always equal to tocType, since it is initialized from it.
     */
    public static final TocType defaultTocType = tocType;

}
