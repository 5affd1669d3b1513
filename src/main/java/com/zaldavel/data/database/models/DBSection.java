package com.zaldavel.data.database.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of sections_list: one section of a book, named and located inside the book's file.
 */
public class DBSection extends BaseModel {

    int id;

    String bookName;

    String bookFileName;

    String sectionName;

    String sectionUri;

    public DBSection() {
    }
}
