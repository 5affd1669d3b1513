/*
 * Feeds a pager with one EpubFragment per manifest item, building each page's fragment from its
 * list position and tracking the fragment currently shown. For right-to-left books the list is
 * reversed in place once, in the constructor, so position 0 holds the last item.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.fragments.EpubFragment;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class EpubSliderAdapter extends FragmentStatePagerAdapter
{

    private final String simpleClassName = this.getClass().getSimpleName();
    private ArrayList<ManifestItem> manifestItems;
    private EpubFragment primaryFragment;

    public EpubSliderAdapter(FragmentManager fm, ArrayList<ManifestItem> manifestItems, boolean isRtl)
    {
        super(fm);
        // The list is held by reference, so the reversal below also reorders the caller's list.
        this.manifestItems = manifestItems;

        if (isRtl)
        {
            // Items [a, b, c] become [c, b, a], so page 0 shows c.
            Collections.reverse(manifestItems);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // The cast holds because getItem only returns EpubFragment instances.
        if (getPrimaryFragment() != object)
        {
            primaryFragment = (EpubFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public EpubFragment getItem(int position)
    {
        Logger.d("position: %s", position);

        return EpubFragment.newInstance(manifestItems.get(position));
    }

    @Override
    public int getCount()
    {
        return manifestItems.size();
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public EpubFragment getPrimaryFragment()
    {
        return primaryFragment;
    }
}
