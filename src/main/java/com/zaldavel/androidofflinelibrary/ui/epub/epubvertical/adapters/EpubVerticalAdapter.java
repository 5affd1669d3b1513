package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.VerticalEpubFragment;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

import java.util.ArrayList;

/**
 * One VerticalEpubFragment per chapter of the book. It keeps the pages that exist, so the reader
 * can reach the one shown, and hands a contents entry's anchor to its page.
 */
public class EpubVerticalAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<ManifestItem> manifestItems;
    private final SparseArray<VerticalEpubFragment> pages = new SparseArray<>();
    /**
     * Anchors for pages that do not exist yet, handed over when they are made.
     */
    private final SparseArray<NavPoint> pendingNavPoints = new SparseArray<>();

    public EpubVerticalAdapter(FragmentManager fragmentManager, ArrayList<ManifestItem> manifestItems) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.manifestItems = manifestItems;
    }

    @Override
    public Fragment getItem(int position) {
        return VerticalEpubFragment.newInstance(manifestItems.get(position), position);
    }

    @Override
    public int getCount() {
        return manifestItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VerticalEpubFragment page = (VerticalEpubFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        NavPoint navPoint = pendingNavPoints.get(position);
        if (navPoint != null) {
            page.setPendingHashTag(navPoint.getFragment());
            pendingNavPoints.remove(position);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Null while the page does not exist.
     */
    public VerticalEpubFragment getPage(int position) {
        return pages.get(position);
    }

    public void removePage(VerticalEpubFragment page) {
        int index = pages.indexOfValue(page);
        if (index >= 0)
            pages.removeAt(index);
    }

    /**
     * The page at position goes to the entry's anchor at its next draw.
     */
    public void setNavPointAt(int position, NavPoint navPoint) {
        VerticalEpubFragment page = pages.get(position);
        if (page != null)
            page.setPendingHashTag(navPoint.getFragment());
        else
            pendingNavPoints.put(position, navPoint);
    }
}
