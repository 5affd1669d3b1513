/*
 * Fills the four view fields of an EpubSidelongActivity from its inflated layout, and clears them
 * again on unbind. Each view is looked up by id and cast to the declared field type.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zaldavel.amorph.ketub.alsahife.R;

public class EpubSidelongActivity_ViewBinding implements Unbinder {
  private EpubSidelongActivity target;

  public EpubSidelongActivity_ViewBinding(EpubSidelongActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type fails at once with an IllegalStateException, whose message
    // names the field given in the description string.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.epub_sidelong_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.epub_sidelong_viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.epub_sidelong_toolbar, "field 'toolbar'", Toolbar.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    EpubSidelongActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.mBottomNavigationView = null;
  }
}
