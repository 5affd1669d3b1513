package com.zaldavel.androidofflinelibrary.search.searcher;

/**
 * Where a match lies in the searched text: start inclusive, end exclusive; -1 and -1 when there
 * is none.
 */
public class SearchIndex {

    public int start;
    public int end;

    public SearchIndex(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
