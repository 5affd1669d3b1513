/*
 * Supplies list rows for search results across books, each row showing a book name and a
 * highlighted excerpt. getView reuses the recycled row or inflates the search list item layout,
 * then reads the SearchInfoHolder at that position. getItem returns that same holder, and
 * getItemId is just the position.
 */
package com.zaldavel.androidofflinelibrary.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    Context context;
    String query;
    ArrayList<SearchInfoHolder> results;

    public SearchResultAdapter(Context context, ArrayList<SearchInfoHolder> results, String query) {
        this.context = context;
        this.results = results;
        this.query = query;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_list_item, null);
        }
        TextView bookNameTextView = convertView.findViewById(R.id.search_book_name);
        TextView searchedWordsTextView = convertView.findViewById(R.id.search_word);
        bookNameTextView.setText(this.results.get(position).getBookName());
        // Passing the SpannableString directly keeps its spans, so any highlight styling it
        // carries is drawn in the row.
        searchedWordsTextView.setText(this.results.get(position).getHighlightedText());

        return convertView;
    }

    public int getCount() {
        return this.results.size();
    }

    public Object getItem(int position) {
        return this.results.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
