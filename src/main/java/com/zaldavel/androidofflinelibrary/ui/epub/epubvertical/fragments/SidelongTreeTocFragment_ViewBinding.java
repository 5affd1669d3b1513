/*
 * Binds the fragment's two view fields by id and clears them again. The constructor fills noToc
 * and baseView from the inflated layout; findRequiredViewAsType throws if an id is missing or the
 * view has a different type. unbind nulls both fields and drops its fragment reference, so a
 * second unbind throws.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.commonlibraries.views.TextViewBold;

public class SidelongTreeTocFragment_ViewBinding implements Unbinder {
    private SidelongTreeTocFragment fragment;

    public SidelongTreeTocFragment_ViewBinding(SidelongTreeTocFragment fragment, View source) {
        this.fragment = fragment;
        fragment.noToc = Utils.findRequiredViewAsType(source, R.id.no_toc_text, "field 'noToc'", TextViewBold.class);
        fragment.baseView = Utils.findRequiredViewAsType(source, R.id.base, "field 'baseView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SidelongTreeTocFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what makes a repeated unbind hit the exception above.
        this.fragment = null;

        fragment.noToc = null;
        fragment.baseView = null;
    }
}
