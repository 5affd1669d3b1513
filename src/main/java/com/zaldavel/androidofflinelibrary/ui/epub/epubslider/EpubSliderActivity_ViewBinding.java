/*
 * Binding class in ButterKnife's generated style: the constructor looks up the toolbar and pager
 * by id in the source view and assigns them to the activity, failing if either is missing or of
 * the wrong type. unbind clears them once.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;

public class EpubSliderActivity_ViewBinding implements Unbinder {
    private EpubSliderActivity target;

    public EpubSliderActivity_ViewBinding(EpubSliderActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.epub_slider_toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.epub_slider_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EpubSliderActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
    }
}
