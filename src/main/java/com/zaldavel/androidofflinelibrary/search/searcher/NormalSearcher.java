package com.zaldavel.androidofflinelibrary.search.searcher;

/**
 * Finds the query exactly as written, diacritics included.
 */
public class NormalSearcher extends BaseSearcher {

    @Override
    public SearchIndex search(String mainString, String searchString, int alreadyMatched) {
        int start = mainString.indexOf(searchString, alreadyMatched);
        return start < 0 ? new SearchIndex(-1, -1) : new SearchIndex(start, start + searchString.length());
    }
}
