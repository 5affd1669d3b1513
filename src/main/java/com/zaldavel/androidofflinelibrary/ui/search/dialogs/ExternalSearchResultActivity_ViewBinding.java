/*
 * Connects the activity's cancel button to cancelSearch through a debouncing click listener, and
 * removes that listener on unbind.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;

public class ExternalSearchResultActivity_ViewBinding implements Unbinder {
    private ExternalSearchResultActivity target;

    private View sourceView;

    public ExternalSearchResultActivity_ViewBinding(final ExternalSearchResultActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no cancel_search view, so the activity's
        // layout must include it.
        sourceView = Utils.findRequiredView(source, R.id.cancel_search, "method 'cancelSearch'");
        sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelSearch();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
