package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

/**
 * What the contents and bookmark screens hand back to the reader: a contents entry or a bookmark.
 */
public enum SidelongResultType {
    Toc, Bookmark
}
