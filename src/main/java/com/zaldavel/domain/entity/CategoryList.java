/*
 * Groups a category's id, name, cover and five extra strings with an optional list of CatBook
 * entries. Equality and hashing use id only, and because there is no setter for id, the hash stays
 * fixed after construction. The book list may start null and is then created by the first addBook.
 */
package com.zaldavel.domain.entity;

import java.util.ArrayList;

public class CategoryList {

    /**
     * The id of the cat list.
     */
    private int id;

    /**
     * Name of category list
     */
    private String categoryName;

    /**
     * Name of the cat list cover, followed by the extra fields
     */
    private String catCover, catField1, catField2, catField3, catField4, catField5;

    /**
     * A Book list
     */
    private ArrayList<CatBook> books;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CategoryList)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        // Ids alone decide equality; names, covers and books are ignored.
        return ((CategoryList) obj).id == this.id;
    }

    /**
     * The id alone, as in equals, so equal categories hash alike.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Stores the given list itself, so addBook appends to the caller's list. A null list is
     * replaced by a new one on the first addBook.
     */
    public CategoryList(int id, String name, String catCover,
                        String catField1, String catField2, String catField3,
                        String catField4, String catField5, ArrayList<CatBook> books) {
        this.id = id;
        this.categoryName = name;
        this.catCover = catCover;
        this.catField1 = catField1;
        this.catField2 = catField2;
        this.catField3 = catField3;
        this.catField4 = catField4;
        this.catField5 = catField5;
        this.books = books;
    }

    /**
     * Leaves books null until addBook is called.
     */
    public CategoryList(int id, String name, String catCover,
                        String catField1, String catField2, String catField3,
                        String catField4, String catField5) {
        this.id = id;
        this.categoryName = name;
        this.catCover = catCover;
        this.catField1 = catField1;
        this.catField2 = catField2;
        this.catField3 = catField3;
        this.catField4 = catField4;
        this.catField5 = catField5;
    }

    /**
     * Returns null when no list was passed in and no book has been added yet.
     */
    public ArrayList<CatBook> getBooks() {
        return books;
    }

    public String getCatCover() {
        return catCover;
    }

    public String getCatField1() {
        return catField1;
    }

    public String getCatField2() {
        return catField2;
    }

    public String getCatField3() {
        return catField3;
    }

    public String getCatField4() {
        return catField4;
    }

    public String getCatField5() {
        return catField5;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public void addBook(CatBook book) {
        // Creating the list lazily lets addBook work with either constructor.
        if (books == null)
            books = new ArrayList<CatBook>();
        books.add(book);
    }
}
