/*
 * Connects TabbedActivity to its inflated layout: the constructor looks up each required view by
 * id, stores it in the activity's fields and sets debouncing click listeners that call the
 * activity's handlers for search_home, setting_home and search_linear. It keeps those three views
 * so unbind can later remove their listeners and clear the activity's fields. unbind works once; a
 * second call throws IllegalStateException. When a required id is missing, Utils builds its
 * failure message from the field or method description passed with the lookup.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TabbedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private TabbedActivity target;

  /**
   * Each stored click view is kept only so unbind can detach the listener set on it.
   */
  private View searchHomeView;

  private View settingHomeView;

  private View searchLinearView;

  public TabbedActivity_ViewBinding(final TabbedActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.mAppbar, "field 'mAppbar'", AppBarLayout.class);
    View view;
    // search_home is bound both as the searchIcon field and as the target for openSearchFromAppBar.
    view = Utils.findRequiredView(source, R.id.search_home, "field 'searchIcon' and method 'openSearchFromAppBar'");
    target.searchIcon = Utils.castView(view, R.id.search_home, "field 'searchIcon'", ImageButton.class);
    searchHomeView = view;
    // DebouncingOnClickListener drops clicks that follow a previous one too closely, so a quick
    // double tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchFromAppBar();
      }
    });
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_home, "method 'openAboutApp'");
    settingHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_linear, "method 'openExternalSearch'");
    searchLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExternalSearch();
      }
    });
  }

  @Override
  public void unbind() {
    TabbedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mAppbar = null;
    target.searchIcon = null;
    target.mBottomNavigationView = null;
    target.mCollapsingToolbarLayout = null;

    // Listeners are removed before the references are dropped, since each listener still holds the
    // activity through the captured target.
    searchHomeView.setOnClickListener(null);
    searchHomeView = null;
    settingHomeView.setOnClickListener(null);
    settingHomeView = null;
    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
  }
}
