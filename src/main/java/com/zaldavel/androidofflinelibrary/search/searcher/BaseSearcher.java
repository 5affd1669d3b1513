package com.zaldavel.androidofflinelibrary.search.searcher;

/**
 * Finds a query in a text, from the offset alreadyMatched on, by the rule of a search mode.
 */
public abstract class BaseSearcher {

    public abstract SearchIndex search(String mainString, String searchString, int alreadyMatched);
}
