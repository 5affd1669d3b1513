/*
 * Callbacks the vertical reader presenter uses: showing the parsed spine, reporting bookmark
 * changes, and persisting integer settings such as brightness mode and level.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;

import java.util.ArrayList;

public interface EpubVerticalView extends MvpView {

    void showManifestItems(ArrayList<ManifestItem> manifestItems);

    void onBookmarksReady();

    void onBookmarkRemoved();

    void saveIntSetting(String setting, int value);
}
