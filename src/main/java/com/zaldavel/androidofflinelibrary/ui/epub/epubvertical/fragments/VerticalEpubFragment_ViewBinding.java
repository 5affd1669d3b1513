/*
 * Connects the fragment's progress bar and root layout fields to the views in its inflated layout,
 * and clears them again on unbind.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;

public class VerticalEpubFragment_ViewBinding implements Unbinder {
  private VerticalEpubFragment target;

  public VerticalEpubFragment_ViewBinding(VerticalEpubFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.load_progress_bar_vertical, "field 'loadProgressBar'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.vertical_epub_root, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VerticalEpubFragment target = this.target;
    // A second unbind throws, since the target is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadProgressBar = null;
    target.rootLayout = null;
  }
}
