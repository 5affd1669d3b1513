/*
 * Pairs a search query with its result list and records how many results there were when it was
 * built.
 */
package com.zaldavel.androidofflinelibrary.ui.search.holders;

import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;

import java.util.ArrayList;

public class SearchEventHolder {
    private String query;
    private ArrayList<SearchInfoHolder> results;
    /**
     * Set once in the constructor from the list's size, or 0 for a null list; setResults does not
     * change it, so after the list is swapped or cleared it can differ from the current size.
     */
    private int itemCount = 0;

    public SearchEventHolder(String query, ArrayList<SearchInfoHolder> results) {
        this.query = query;
        this.results = results;

        if (results != null)
            itemCount = results.size();
    }

    public ArrayList<SearchInfoHolder> getResults() {
        return results;
    }

    public String getQuery() {
        return query;
    }

    public void setResults(ArrayList<SearchInfoHolder> results) {
        this.results = results;
    }
}
