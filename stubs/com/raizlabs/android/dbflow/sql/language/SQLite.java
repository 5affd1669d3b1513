// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Where the queries start.
 */
public final class SQLite {

    private SQLite() {
    }

    public static Delete delete() {
        return new Delete();
    }

    /**
     * Every column.
     */
    public static Select select() {
        return new Select(false);
    }

    /**
     * The number of rows.
     */
    public static Select selectCountOf() {
        return new Select(true);
    }
}
