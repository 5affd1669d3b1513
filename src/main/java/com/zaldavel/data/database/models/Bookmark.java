package com.zaldavel.data.database.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Reading position in a book. Both constructors leave id at 0 until the table adapter assigns one,
 * and Bookmark_Table.f treats an id of 0 as not yet stored.
 */
public class Bookmark extends BaseModel {
    int id;

    String fileName;

    String bookPath;

    String bookName;

    int navIndex;

    float scrollPercent;

    String firstWord;


    public Bookmark() {
    }

    @Override
    public boolean save() {
        // Moves the book path into fileName and stores its hash code as the book path, once: a
        // bookmark already saved or loaded keeps both.
        // bookPath must not be null on the first save, or hashCode throws. For a path "ab", the
        // first call sets fileName "ab" and bookPath "3105"; later calls leave them so.
        if (fileName == null) {
            fileName = bookPath;
            bookPath = String.valueOf(fileName.hashCode());
        }
        return super.save();
    }

    public Bookmark(String bookPath, String bookName, int navIndex, float scrollPercent, String firstWord) {
        this.bookPath = bookPath;
        this.bookName = bookName;
        this.navIndex = navIndex;
        this.scrollPercent = scrollPercent;
        this.firstWord = firstWord;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public int getId() {
        return id;
    }

    public int getNavIndex() {
        return navIndex;
    }

    public float getScrollPercent() {
        return scrollPercent;
    }

    @Override
    public String toString() {
        return "Bookmark{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", bookPath='" + bookPath + '\'' +
                ", bookName='" + bookName + '\'' +
                ", navIndex=" + navIndex +
                ", scrollPercent=" + scrollPercent +
                ", firstWord='" + firstWord + '\'' +
                '}';
    }
}
