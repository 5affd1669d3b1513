package com.zaldavel.androidofflinelibrary.search.models;

import android.text.SpannableString;

/**
 * One hit of the search inside the open book: the text around it, with the hit marked, and the
 * zero-based index of its chapter in the spine.
 */
public class InnerSearchInfoHolder {

    private final SpannableString searchedText;
    private final int pageIndex;

    public InnerSearchInfoHolder(SpannableString searchedText, int pageIndex) {
        this.searchedText = searchedText;
        this.pageIndex = pageIndex;
    }

    public CharSequence getSearchedText() {
        return searchedText;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
