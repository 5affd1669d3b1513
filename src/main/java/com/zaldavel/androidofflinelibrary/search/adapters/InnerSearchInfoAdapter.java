/*
 * Feeds a list view with in-book search hits, one row per InnerSearchInfoHolder showing the
 * matched text and its page. getView reuses the recycled row when one is passed in, otherwise it
 * inflates the popup item layout, and then fills both text views from the holder at that position.
 * getCount follows the size of the list, which is kept by reference rather than copied.
 */
package com.zaldavel.androidofflinelibrary.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.InnerSearchInfoHolder;

import java.util.ArrayList;

public class InnerSearchInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<InnerSearchInfoHolder> holders;
    /**
     * Reassigned on every getView call, together with searchedTextView, so both only ever point at
     * the most recently bound row.
     */
    private TextView pageNumberView;
    private TextView searchedTextView;

    public InnerSearchInfoAdapter(Context context, ArrayList<InnerSearchInfoHolder> innerSearchInfoHolders) {
        this.context = context;
        this.holders = innerSearchInfoHolders;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_inner_search_popup_item, null);
        }
        this.searchedTextView = convertView.findViewById(R.id.searchedText);
        this.pageNumberView = convertView.findViewById(R.id.pageNumber);
        this.searchedTextView.setText(this.holders.get(position).getSearchedText());
        // page index is zero based, show it one based
        this.pageNumberView.setText((this.holders.get(position).getPageIndex() + 1) + "");
        return convertView;
    }

    public int getCount() {
        return this.holders.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }
}
