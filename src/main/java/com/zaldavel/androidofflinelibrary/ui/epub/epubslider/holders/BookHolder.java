package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders;

import com.zaldavel.fineepublib.epubviewer.epub.Book;

/**
 * Holds the open book for the reader's pages and side screens, so it is parsed once.
 */
public class BookHolder {

    private static BookHolder instance;

    private Book book;

    private BookHolder() {}

    public static BookHolder getInstance() {
        if (instance == null)
            instance = new BookHolder();
        return instance;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
