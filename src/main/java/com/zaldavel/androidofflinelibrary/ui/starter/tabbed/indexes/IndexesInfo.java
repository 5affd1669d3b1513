/*
 * Holds one row of the index list: a nav point with the title and path of the book it belongs to.
 * The fields are set once in the constructor and read only through getters.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

public class IndexesInfo {

    private String bookPath;
    private String bookTitle;
    private NavPoint navPoint;


    /**
     * The arguments come in the order title, nav point, path, which differs from the order the
     * fields are declared in.
     */
    public IndexesInfo(String bookTitle, NavPoint navPoint, String bookPath) {
        this.bookTitle = bookTitle;
        this.navPoint = navPoint;
        this.bookPath = bookPath;
    }


    public String getBookPath() {
        return bookPath;
    }


    public String getBookTitle() {
        return bookTitle;
    }


    public NavPoint getNavPoint() {
        return navPoint;
    }

    @Override
    public String toString() {
        return "IndexesInfo{" +
                "bookTitle='" + bookTitle + '\'' +
                ", navPoint=" + navPoint +
                ", bookPath='" + bookPath + '\'' +
                '}';
    }

}
