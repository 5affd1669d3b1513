/*
 * Vertical pager for EPUB pages that can jump straight to a page and give its adapter the nav
 * point for that page.
 */
package com.zaldavel.androidofflinelibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.EpubVerticalAdapter;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class EpubViewPager extends VerticalViewPager {

    public EpubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Switches pages without animation, then hands the nav point to the adapter. The adapter must
     * be an EpubVerticalAdapter, or the cast fails.
     */
    public void navigateToNavPoint(int position, NavPoint navPoint) {
        super.setCurrentItem(position, false);
        EpubVerticalAdapter adapter = (EpubVerticalAdapter) getAdapter();
        adapter.setNavPointAt(position, navPoint);
    }


}
