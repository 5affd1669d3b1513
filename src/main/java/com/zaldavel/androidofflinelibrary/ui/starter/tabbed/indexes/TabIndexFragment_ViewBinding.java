/*
 * Looks up treeRoot in the given view by id when constructed and clears it on unbind.
 * findRequiredViewAsType fails when tree_root is missing or has the wrong type. A second unbind
 * throws IllegalStateException because the target has already been cleared.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;

public class TabIndexFragment_ViewBinding implements Unbinder {
    private TabIndexFragment target;

    public TabIndexFragment_ViewBinding(TabIndexFragment target, View source) {
        this.target = target;

        target.treeRoot = Utils.findRequiredViewAsType(source, R.id.tree_root, "field 'treeRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TabIndexFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.treeRoot = null;
    }
}
