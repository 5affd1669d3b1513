/*
 * Lists search hits, one row per hit showing the book name and the highlighted text, and turns a
 * tapped row into navigation. Results arrive in portions through addResults, which only ever
 * appends. On a tap the row's holder tells the listener first. Then, depending on the mode, it
 * either opens the vertical EPUB reader with the hit, the word and the config mode as extras, or
 * asks the reader activity held by the delegate singleton to search inside the open book. The word
 * and both modes are fixed when the adapter is built.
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
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.ExternalSearchResultActivity;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.commonlibraries.views.TextViewNormal;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ExternalSearchResultAdapter extends RecyclerView.Adapter<ExternalSearchResultAdapter.ItemViewHolder> {

    /**
     * Logged and forwarded to the reader on each click; it never changes after construction, so a
     * new query needs a new adapter.
     */
    private String searchWord;
    private ExternalSearchResultAdapter.SearchListener listener;
    /**
     * Picks the branch onClick takes; if it is null, a tap only fires onResultClicked.
     */
    private ExternalSearchResultActivity.SearchMode searchMode;
    private Config.SearchMode configSearchMode;
    /**
     * Every result added so far, in arrival order; an index here is the adapter position used by
     * onBindViewHolder and onClick.
     */
    private ArrayList<SearchInfoHolder> results;

    public ExternalSearchResultAdapter(String lastSearchWord, ExternalSearchResultAdapter.SearchListener listener,
                                       ExternalSearchResultActivity.SearchMode searchMode, Config.SearchMode configSearchMode) {
        this.searchWord = lastSearchWord;
        this.results = new ArrayList<>();
        this.listener = listener;
        this.searchMode = searchMode;
        this.configSearchMode = configSearchMode;
    }

    /**
     * Appends after the existing rows and redraws every row: with 3 results and a portion of 2,
     * the new hits land at positions 3 and 4.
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
    public ExternalSearchResultAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //noinspection UnnecessaryLocalVariable
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_result, parent, false);
        return new ExternalSearchResultAdapter.ItemViewHolder(v);
    }

    /**
     * Hands out the adapter's own list, so a caller that keeps it sees rows added later.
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

            // The holder itself is the row's click listener, so a tap anywhere on the row reaches
            // onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Logger.d("sw: %s", searchWord);
            // The listener hears of the click before the hit is acted on. A null listener skips
            // only the notifications.
            if (listener != null) {
                listener.onResultClicked();
            }
            // Read at tap time, so the index matches the row's current place in results.
            int resultId = getAdapterPosition();
            if (searchMode == ExternalSearchResultActivity.SearchMode.ExternalSearch) {
                Intent intent = new Intent(
                        bookNameView.getContext(), EpubVerticalActivity.class);
                intent.putExtra(
                        "book_address", results.get(resultId).getBookId());
                intent.putExtra("ext_search_info", results.get(resultId));
                intent.putExtra("ext_search_word", searchWord);
                intent.putExtra("EXTRA_SEARCH_MODE", configSearchMode);
                bookNameView.getContext().startActivity(intent);
            } else if (searchMode == ExternalSearchResultActivity.SearchMode.InternalSearch) {
                // In internal mode the listener gets onResultClicked and then onResultSelected, in
                // that order; external mode gets only the first.
                if (listener != null) {
                    listener.onResultSelected();
                }
                // Depends on the delegate singleton currently holding a reader activity to receive
                // the search.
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
