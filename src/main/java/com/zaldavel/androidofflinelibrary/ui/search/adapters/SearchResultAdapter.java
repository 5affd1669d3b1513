/*
 * Shows search hits for SearchResultDialog's modes, with the book name and highlighted text on
 * each row, and acts when a row is tapped. Callers feed results in portions through addResults;
 * the list is never trimmed. A tap notifies the listener, then either starts the vertical EPUB
 * reader with the hit, the word and the config mode as extras, or hands the word and hit to the
 * reader activity kept by the delegate singleton. The query and both modes are set once, in the
 * constructor.
 */
package com.zaldavel.androidofflinelibrary.ui.search.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalDelegate;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.SearchResultDialog;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.commonlibraries.views.TextViewNormal;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ItemViewHolder> {

    /**
     * Same word for every row; it is logged on each tap and passed to the reader, and it stays
     * fixed for the adapter's life.
     */
    private String searchWord;
    private SearchResultAdapter.SearchListener listener;
    /**
     * Decides what a tap does; with a null mode the tap ends after onResultClicked.
     */
    private SearchResultDialog.SearchMode searchMode;
    private Config.SearchMode configSearchMode;
    /**
     * Grows with each addResults call and is the source for binding and for click lookups by
     * position.
     */
    private ArrayList<SearchInfoHolder> results;

    public SearchResultAdapter(String lastSearchWord, SearchResultAdapter.SearchListener listener,
                               SearchResultDialog.SearchMode searchMode, Config.SearchMode configSearchMode) {
        this.searchWord = lastSearchWord;
        this.results = new ArrayList<>();
        this.listener = listener;
        this.searchMode = searchMode;
        this.configSearchMode = configSearchMode;
    }

    /**
     * New hits follow the old ones: 4 rows plus a portion of 1 puts the new hit at position 4, and
     * then all rows rebind.
     */
    public void addResults(ArrayList<SearchInfoHolder> portion) {
        results.addAll(portion);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bookNameView.setText(results.get(position).getBookName());
        holder.wordView.setText(results.get(position).getHighlightedText());
    }

    @Override
    public SearchResultAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //noinspection UnnecessaryLocalVariable
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_result, parent, false);
        return new SearchResultAdapter.ItemViewHolder(v);
    }

    /**
     * The same list the adapter binds from, so later portions also show up in any copy of the
     * reference a caller keeps.
     */
    public ArrayList<SearchInfoHolder> getResults() {
        return results;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextViewNormal bookNameView;
        public TextViewNormal wordView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            bookNameView = itemView.findViewById(R.id.search_book_name);
            wordView = itemView.findViewById(R.id.search_word);

            // A tap on any part of the row is routed to this holder's onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Logger.d("sw: %s", searchWord);
            // The listener is notified first. With no listener only the notifications are skipped.
            if (listener != null) {
                listener.onResultClicked();
            }
            // Taken when the row is tapped, so it points at the hit the row currently shows.
            int resultId = getAdapterPosition();
            if (searchMode == SearchResultDialog.SearchMode.ExternalSearch) {
                Intent intent = new Intent(
                        bookNameView.getContext(), EpubVerticalActivity.class);
                intent.putExtra(
                        "book_address", results.get(resultId).getBookId());
                intent.putExtra("ext_search_info", results.get(resultId));
                intent.putExtra("ext_search_word", searchWord);
                intent.putExtra("EXTRA_SEARCH_MODE", configSearchMode);
                bookNameView.getContext().startActivity(intent);
            } else if (searchMode == SearchResultDialog.SearchMode.InternalSearch) {
                // Only the internal branch sends onResultSelected, and it always comes after
                // onResultClicked.
                if (listener != null) {
                    listener.onResultSelected();
                }
                // Expects the delegate singleton to hold the reader activity that runs the in-book
                // search.
                EpubVerticalDelegate.getInstance().getActivity().startSearch(
                        searchWord, results.get(resultId), configSearchMode);
            }
        }
    }

    public interface SearchListener {
        void onResultSelected();

        void onResultClicked();
    }
}
