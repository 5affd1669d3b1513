package com.zaldavel.data.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.zaldavel.data.database.models.DBCatBook_Table;
import com.zaldavel.data.database.models.DBCategoryList_Table;

/**
 * The catalogue, book_list.db: categories and their books. It ships in the assets and is copied
 * on first open; its version is the one AndroidApplication keeps for it.
 */
public class BookDatabase extends DatabaseDefinition {

    public BookDatabase() {
        super("book_list", 264, true);
        addModelAdapter(new DBCatBook_Table(this));
        addModelAdapter(new DBCategoryList_Table(this));
    }
}
