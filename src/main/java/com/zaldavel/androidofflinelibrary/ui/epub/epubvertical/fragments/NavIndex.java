package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

/**
 * A contents entry paired with the position of its chapter in the book's manifest.
 */
public class NavIndex {

    public final NavPoint navPoint;
    public final int manifestIndex;

    public NavIndex(NavPoint navPoint, int manifestIndex) {
        this.navPoint = navPoint;
        this.manifestIndex = manifestIndex;
    }
}
