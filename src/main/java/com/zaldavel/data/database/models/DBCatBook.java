/*
 * Holds one `book_list` row, which DBCatBook_Table fills by field. toCatBook turns the row into
 * the domain CatBook.
 */
package com.zaldavel.data.database.models;

import com.zaldavel.domain.entity.CatBook;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Arrays;

public class DBCatBook extends BaseModel {

    int id;

    int catId;

    String bookPath;

    String bookName;

    String bookAuthor;

    String bookCover;

    String bookStyle;

    String bookField1;

    String bookField2;

    String bookField3;

    String bookField4;

    String bookField5;

    /**
     * DBCatBook_Table neither binds nor loads this field, so a row read from the database leaves
     * it null.
     */
    byte[] cover;

    public DBCatBook() {
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null cover and the full byte list otherwise.
        return "DBCatBook{" +
                "id=" + id +
                ", catId=" + catId +
                ", bookPath='" + bookPath + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", bookCover='" + bookCover + '\'' +
                ", bookStyle='" + bookStyle + '\'' +
                ", bookField1='" + bookField1 + '\'' +
                ", bookField2='" + bookField2 + '\'' +
                ", bookField3='" + bookField3 + '\'' +
                ", bookField4='" + bookField4 + '\'' +
                ", bookField5='" + bookField5 + '\'' +
                ", cover=" + Arrays.toString(cover) +
                '}';
    }

    public int getCatId() {
        return catId;
    }

    public CatBook toCatBook() {
        // Passes the twelve column fields in table order and leaves out cover.
        return new CatBook(this.id, catId, this.bookPath, bookName, bookAuthor, bookCover, bookStyle, bookField1, bookField2, bookField3, bookField4, bookField5);
    }
}
