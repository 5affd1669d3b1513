/*
 * Pairs one book with the checkbox state the adapter toggles. New holders start unselected.
 */
package com.zaldavel.androidofflinelibrary.ui.search;

import com.zaldavel.domain.entity.CatBook;

public class SearchItemHolder {
    public CatBook book;
    public boolean selected;

    public SearchItemHolder(CatBook book) {
        this.book = book;
        selected = false;
    }
}
