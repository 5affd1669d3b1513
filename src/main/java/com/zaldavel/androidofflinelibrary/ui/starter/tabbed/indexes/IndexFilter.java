/*
 * Filters index entries by a substring of their nav label on the filter's worker thread, then
 * hands the result to the adapter on the UI thread. The adapter is held through a weak reference.
 * Once the adapter is gone, filtering returns null and publishing does nothing. Every query starts
 * from the list given at construction.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.text.TextUtils;
import android.widget.Filter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IndexFilter extends Filter {

    private ArrayList<IndexesInfo> indexes;
    private WeakReference<TabIndexAdapter> adapterRef;


    public IndexFilter(TabIndexAdapter adapter, ArrayList<IndexesInfo> indexes) {

        adapterRef = new WeakReference<>(adapter);
        this.indexes = indexes;
    }


    /**
     * A match is a case-sensitive contains on the nav label, and entries with a null or empty
     * label are skipped. For example, the query "intro" keeps "introduction" but not
     * "Introduction".
     */
    private ArrayList<IndexesInfo> filterByQuery(CharSequence constraint) {
        ArrayList<IndexesInfo> filteredList = new ArrayList<>();

        for (IndexesInfo indexItems : indexes) {
            if (!TextUtils.isEmpty(indexItems.getNavPoint().getNavLabel())) {
                if (indexItems.getNavPoint().getNavLabel().contains(constraint)) {
                    filteredList.add(indexItems);
                }
            }
        }

        return filteredList;
    }


    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        // With no adapter or no source list there is nothing to filter, so null results are
        // returned.
        if (adapterRef.get() == null || indexes == null) {
            return null;
        }

        FilterResults filterResults = new FilterResults();
        // A null or empty query returns the construction list itself with its full size, and no
        // copy is made.
        if (constraint != null && constraint.length() != 0) {

            List<IndexesInfo> filterList = filterByQuery(constraint);

            filterResults.values = filterList;
            filterResults.count = filterList.size();

        } else {
            filterResults.values = indexes;
            filterResults.count = indexes.size();
        }

        return filterResults;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        // Passes the list to updateItems, which may tell the delegate the list is back to full
        // size, then redraws every row.
        if (adapterRef.get() != null) {

            adapterRef.get().updateItems((ArrayList<IndexesInfo>) results.values);
            adapterRef.get().notifyDataSetChanged(); // Refresh all items
        }
    }

}
