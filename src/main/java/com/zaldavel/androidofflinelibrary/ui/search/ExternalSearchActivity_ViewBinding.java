/*
 * Fills the activity's four view fields by looking each id up in the source view, and clears them
 * again on unbind. The constructor must run before the activity touches those fields. Unbind works
 * once: it drops the stored target before nulling the fields, so a second call finds no target and
 * throws.
 */
package com.zaldavel.androidofflinelibrary.ui.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;

public class ExternalSearchActivity_ViewBinding implements Unbinder {
  private ExternalSearchActivity target;

  public ExternalSearchActivity_ViewBinding(ExternalSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another class, so the layout
    // must provide all four views.
    target.ignoreDiacritics = Utils.findRequiredViewAsType(source, R.id.ignore_diacritics, "field 'ignoreDiacritics'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_main, "field 'searchView'", SearchView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all_book, "field 'selectAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExternalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ignoreDiacritics = null;
    target.recyclerView = null;
    target.searchView = null;
    target.selectAll = null;
  }
}
