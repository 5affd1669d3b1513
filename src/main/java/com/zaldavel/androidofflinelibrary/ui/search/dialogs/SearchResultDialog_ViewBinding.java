/*
 * Binds the dialog's views by id into the target's fields and wires the cancel button to
 * cancelSearch. unbind reverses both and may run only once.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.commonlibraries.views.TextViewNormal;

public class SearchResultDialog_ViewBinding implements Unbinder {
	private SearchResultDialog target;

	/**
	 * Kept only so that unbind can remove its click listener.
	 */
	private View cancelButton;

	public SearchResultDialog_ViewBinding(SearchResultDialog target, View view) {
		this.target = target;

		// Each lookup throws if the id is missing or has the wrong type; the quoted string names
		// the field in that error.
		target.searchProgress = Utils.findRequiredViewAsType(view, R.id.search_progress, "field 'searchProgress'", SpinKitView.class);
		target.searchView = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'searchView'", SearchView.class);
		target.ignoreDiacriticsLayer = Utils.findRequiredView(view, R.id.ignore_diacritics_layer, "field 'ignoreDiacriticsLayer'");
		target.ignoreDiacriticsCB = Utils.findRequiredViewAsType(view, R.id.ignore_diacritics, "field 'ignoreDiacriticsCB'", CheckBox.class);
		target.searchCount = Utils.findRequiredViewAsType(view, R.id.result_count, "field 'searchCount'", TextViewNormal.class);
		target.bookName = Utils.findRequiredViewAsType(view, R.id.book_name, "field 'bookName'", TextViewNormal.class);
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.search_result_recycler, "field 'recyclerView'", RecyclerView.class);

		// The view parameter is reused to hold the cancel button.
		view = Utils.findRequiredView(view, R.id.cancel_search, "method 'cancelSearch'");
		cancelButton = view;
		// The debouncing listener ignores rapid repeated clicks, so cancelSearch is not triggered
		// twice by one tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.cancelSearch();
			}
		});
	}

	@Override
	public void unbind() {
		SearchResultDialog target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.searchProgress = null;
		target.searchView = null;
		target.ignoreDiacriticsLayer = null;
		target.ignoreDiacriticsCB = null;
		target.searchCount = null;
		target.bookName = null;
		target.recyclerView = null;

		// Removing the listener stops the button from keeping a reference to the dialog.
		cancelButton.setOnClickListener(null);
		cancelButton = null;
	}
}
