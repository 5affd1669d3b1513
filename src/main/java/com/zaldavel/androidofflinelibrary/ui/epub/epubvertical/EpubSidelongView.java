/*
 * Callback the sidelong presenter uses once a bookmark delete has completed.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EpubSidelongView extends MvpView {
    void onBookmarkDeleted();
}
