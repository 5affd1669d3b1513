package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

import java.util.ArrayList;

public class SidelongTocPresenter extends BasePresenter<SidelongTocPresenter.View> {
    /**
     * Each nav point gets the position of the first manifest item whose href matches, ignoring
     * case. Unmatched nav points get -1, so the result stays in step with navs.
     */
    public void mapNavPointsToIndices(ArrayList<NavPoint> navs, ArrayList<ManifestItem> manifest) {
        ArrayList<Integer> indices = new ArrayList<>();
        for (NavPoint nav : navs) {
            String URL = Book.toManifestHref(nav.getContentUri());
            indices.add(-1);
            for (int i = 0; i < manifest.size(); i++) {
                if (manifest.get(i).getHref().equalsIgnoreCase(URL)) {
                    indices.set(indices.size() - 1, i);
                    break;
                }
            }
        }

        // Nothing is delivered when the view is not attached.
        if (isViewAttached()) {
            getView().showIndices(indices);
        }
    }

    public interface View extends MvpView {
        void showIndices(ArrayList<Integer> indices);
    }
}
