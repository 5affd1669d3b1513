/*
 * Declares the bookmark database: the constructor registers the Bookmark and TreeBookmark adapters
 * and ties BookmarkMigration to version 2.
 */
package com.zaldavel.data.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.zaldavel.data.database.models.Bookmark;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.zaldavel.data.database.models.Bookmark_Table;
import com.zaldavel.data.database.models.TreeBookmark_Table;

/**
 * The reader's own data, LibraryDatabase.db: bookmarks and tree bookmarks. Version 2 added the
 * fileName column of Bookmark.
 */
public class LibraryDatabase extends DatabaseDefinition {

    public LibraryDatabase() {
        super("LibraryDatabase", 2, false);
        addModelAdapter(new Bookmark_Table(this));
        addModelAdapter(new TreeBookmark_Table(this));
        // DBFlow runs the migration keyed 2 when it opens an installed database older than version
        // 2, so only an upgrade from version 1 adds the column.
        addMigration(2, new BookmarkMigration(Bookmark.class));
    }

    public static class BookmarkMigration extends AlterTableMigration<Bookmark> {

        /**
         * Creates an alter table
         */
        public BookmarkMigration(Class<Bookmark> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // Calling addColumn here in onPreMigrate puts the column into the ALTER TABLE
            // statement that AlterTableMigration then executes in migrate.
            addColumn(SQLiteType.TEXT, "fileName");
        }
    }



}
