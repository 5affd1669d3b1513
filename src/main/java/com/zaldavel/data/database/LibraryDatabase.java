package com.zaldavel.data.database;

import com.zaldavel.data.database.models.Bookmark;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class LibraryDatabase {

    /**
     * Migration for the Bookmark table.
     */
    public static class BookmarkMigration extends AlterTableMigration<Bookmark> {

        /**
         * Creates an alter table
         */
        public BookmarkMigration(Class<Bookmark> table) {
            super(table);
        }

        @Override
        public void c() {
            // The parent's steps run first, then the fileName TEXT column is added.
            super.c();
            addColumn(SQLiteType.TEXT, "fileName");
        }
    }



}
