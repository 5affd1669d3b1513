/*
 * Holds one book's record (ids, a path, name, author, cover and style strings, and five extra
 * string fields) and passes it between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the same twelve values in the same order: two ints, then
 * ten strings. Equality and hashing use id alone, so two books with the same id are equal whatever
 * their other fields hold. A book rebuilt from a Parcel has a null cover until setCover is called
 * on it.
 */
package com.zaldavel.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class CatBook implements Parcelable {

    private int id;

    private int catId;

    private String bookPath, bookName, bookAuthor, bookCover, bookStyle;

    private String bookField1, bookField2, bookField3, bookField4, bookField5;

    /**
     * Cover bytes, set only through setCover. They are not part of the Parcel.
     */
    private byte[] cover;


    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null, so no separate null check is needed.
        if (!(obj instanceof CatBook)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        // Only ids are compared: a book with id 5 named "A" equals one with id 5 named "B".
        return ((CatBook) obj).id == this.id;
    }

    /**
     * The id alone, as in equals, so equal books hash alike.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every cover byte, or "null" when no cover was set, so a large
        // cover makes this string long.
        return "CatBook{" +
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



    @Override
    public int describeContents() {
        // Returning 0 tells Android that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Parcel values carry no names, so the reads in
        // CatBook(Parcel) must follow the same order; swapping two writes would put, for example,
        // the name into the path.
        dest.writeInt(this.id);
        dest.writeInt(this.catId);
        dest.writeString(this.bookPath);
        dest.writeString(this.bookName);
        dest.writeString(this.bookAuthor);
        dest.writeString(this.bookCover);
        dest.writeString(this.bookStyle);
        dest.writeString(this.bookField1);
        dest.writeString(this.bookField2);
        dest.writeString(this.bookField3);
        dest.writeString(this.bookField4);
        dest.writeString(this.bookField5);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds books, so the
     * name and modifiers must stay as they are.
     */
    public static final Creator<CatBook> CREATOR = new Creator<CatBook>() {
        @Override
        public CatBook createFromParcel(Parcel source) {
            return new CatBook(source);
        }

        @Override
        public CatBook[] newArray(int size) {
            // The returned array holds only nulls.
            return new CatBook[size];
        }
    };

    /**
     * The book id arrives as bookId and is stored as id. The cover stays null until setCover is
     * called.
     */
    public CatBook(int bookId, int catId, String bookPath, String bookName, String bookAuthor,
                   String bookCover, String bookStyle, String bookField1, String bookField2,
                   String bookField3, String bookField4, String bookField5) {
        this.id = bookId;
        this.catId = catId;
        this.bookPath = bookPath;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.bookCover = bookCover;
        this.bookStyle = bookStyle;
        this.bookField1 = bookField1;
        this.bookField2 = bookField2;
        this.bookField3 = bookField3;
        this.bookField4 = bookField4;
        this.bookField5 = bookField5;
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. In this class it is reached
     * only through CREATOR.
     */
    private CatBook(Parcel in) {
        this.id = in.readInt();
        this.catId = in.readInt();
        this.bookPath = in.readString();
        this.bookName = in.readString();
        this.bookAuthor = in.readString();
        this.bookCover = in.readString();
        this.bookStyle = in.readString();
        this.bookField1 = in.readString();
        this.bookField2 = in.readString();
        this.bookField3 = in.readString();
        this.bookField4 = in.readString();
        this.bookField5 = in.readString();
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getBookField1() {
        return bookField1;
    }

    public String getBookField2() {
        return bookField2;
    }

    public String getBookField3() {
        return bookField3;
    }

    public String getBookField4() {
        return bookField4;
    }

    public String getBookField5() {
        return bookField5;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getBookStyle() {
        return bookStyle;
    }

    public int getCatId() {
        return catId;
    }

    /**
     * Returns the stored array itself, so changes to it change this book's cover.
     */
    public byte[] getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setBookField1(String bookField1) {
        this.bookField1 = bookField1;
    }

    public void setBookField2(String bookField2) {
        this.bookField2 = bookField2;
    }

    public void setBookField3(String bookField3) {
        this.bookField3 = bookField3;
    }

    public void setBookField4(String bookField4) {
        this.bookField4 = bookField4;
    }

    public void setBookField5(String bookField5) {
        this.bookField5 = bookField5;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setBookStyle(String bookStyle) {
        this.bookStyle = bookStyle;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setCover(byte[] cover) {
        this.cover = cover;
    }

    /**
     * id drives equals and hashCode. Changing it while the book is in a HashSet or is a HashMap
     * key leaves the book filed under its old hash.
     */
    public void setId(int id) {
        this.id = id;
    }
}
