/*
 * Connects EpubVerticalActivity to its layout: it assigns the toolbar, pager, root layout, bottom
 * bar and book name fields. It also wires four bottom-bar buttons to the activity's search,
 * contents, bookmarks and about methods. The button views are kept in fields so unbind can remove
 * their click listeners and drop every reference to the activity's views.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.view.EpubViewPager;
import com.zaldavel.commonlibraries.views.TextViewNormal;

public class EpubVerticalActivity_ViewBinding implements Unbinder {
  private EpubVerticalActivity target;

  /**
   * Kept only so unbind can detach the listener set on this button.
   */
  private View searchBottomView;

  private View tocBottomView;

  private View bookmarksBottomView;

  private View infoBottomView;

  public EpubVerticalActivity_ViewBinding(final EpubVerticalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.epub_vertical_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.epub_vertical_view_pager, "field 'viewPager'", EpubViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // Looked up without a cast, so bottomView stays a plain View.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomView'");
    target.epubName = Utils.findRequiredViewAsType(source, R.id.epub_book_name, "field 'epubName'", TextViewNormal.class);
    view = Utils.findRequiredView(source, R.id.search_bottom, "method 'openExternalSearch'");
    searchBottomView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables clicks, so one
    // quick double tap opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExternalSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toc_bottom, "method 'openToc'");
    tocBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openToc();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_bottom, "method 'openBookmarks'");
    bookmarksBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBookmarks();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_bottom, "method 'openAboutApp'");
    infoBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAboutApp();
      }
    });
  }

  @Override
  public void unbind() {
    EpubVerticalActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.rootLayout = null;
    target.bottomView = null;
    target.epubName = null;

    // Listeners are removed before the fields are cleared. Otherwise the anonymous listeners would
    // keep referencing the activity through target.
    searchBottomView.setOnClickListener(null);
    searchBottomView = null;
    tocBottomView.setOnClickListener(null);
    tocBottomView = null;
    bookmarksBottomView.setOnClickListener(null);
    bookmarksBottomView = null;
    infoBottomView.setOnClickListener(null);
    infoBottomView = null;
  }
}
