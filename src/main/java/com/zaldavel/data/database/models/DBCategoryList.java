/*
 * Holds one `category_list` row, which DBCategoryList_Table fills by field. toCategoryList builds
 * the domain CategoryList from it.
 */
package com.zaldavel.data.database.models;

import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.domain.entity.CategoryList;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;

public class DBCategoryList extends BaseModel {

    int id;

    String categoryName;

    String catCover;

    String catField1;

    String catField2;

    String catField3;

    String catField4;

    String catField5;

    /**
     * This list is not a column. It starts empty for every instance, and DBCategoryList_Table
     * never fills it.
     */
    ArrayList<CatBook> books = new ArrayList<>();

    public DBCategoryList() {
    }

    public CategoryList toCategoryList() {
        // Passes this object's books list reference, together with the seven column fields and the
        // id.
        return new CategoryList(id, categoryName, catCover, catField1, catField2, catField3, catField4, catField5, books);
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "DBCategoryList{" +
                "id=" + id +
                ", categoryName='" + categoryName + '\'' +
                ", catCover='" + catCover + '\'' +
                ", catField1='" + catField1 + '\'' +
                ", catField2='" + catField2 + '\'' +
                ", catField3='" + catField3 + '\'' +
                ", catField4='" + catField4 + '\'' +
                ", catField5='" + catField5 + '\'' +
                ", books=" + books +
                '}';
    }
}
