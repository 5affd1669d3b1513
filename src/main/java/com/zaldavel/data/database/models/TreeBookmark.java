/*
 * Holds one saved navigation point in a book: book path and name, a navigation label and path, and
 * an int id key.
 */
package com.zaldavel.data.database.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TreeBookmark extends BaseModel {
    /**
     * Package-private so TreeBookmark_Table can read and write it directly; both constructors
     * leave it at 0.
     */
    int id;

    String bookPath;

    String bookName;

    String navLabel;

    String navPath;

    public TreeBookmark() {
    }

    public TreeBookmark(String bookPath, String bookName, String navLabel, String navPath) {
        this.bookPath = bookPath;
        this.bookName = bookName;
        this.navLabel = navLabel;
        this.navPath = navPath;
    }

    public String getBookPath() {
        return bookPath;
    }

    public int getId() {
        return id;
    }

    public String getNavLabel() {
        return navLabel;
    }

    public String getNavPath() {
        return navPath;
    }
}
