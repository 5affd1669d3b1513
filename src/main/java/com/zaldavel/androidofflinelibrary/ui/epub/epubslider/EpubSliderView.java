/*
 * Contract the slider presenter uses to hand the parsed book's spine items to its activity.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;

import java.util.ArrayList;

public interface EpubSliderView extends MvpView {

    void showItems(ArrayList<ManifestItem> items);
}
