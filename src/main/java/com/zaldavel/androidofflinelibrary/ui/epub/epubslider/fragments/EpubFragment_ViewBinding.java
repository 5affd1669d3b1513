/*
 * Connects EpubFragment's root layout, web view and progress bar to their views in the inflated
 * layout, failing if an id is missing or of the wrong type. unbind nulls all three fields and
 * throws if the bindings were already cleared.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.fineepublib.epubviewer.EpubWebView;

public class EpubFragment_ViewBinding implements Unbinder {
  private EpubFragment target;

  public EpubFragment_ViewBinding(EpubFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.epub_slider_main_layout, "field 'rootLayout'", FrameLayout.class);
    target.mEpubWebView = Utils.findRequiredViewAsType(source, R.id.epub_slider_webview, "field 'mEpubWebView'", EpubWebView.class);
    target.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.load_progress_bar, "field 'loadProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EpubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind hits the check above.
    this.target = null;

    target.rootLayout = null;
    target.mEpubWebView = null;
    target.loadProgressBar = null;
  }
}
