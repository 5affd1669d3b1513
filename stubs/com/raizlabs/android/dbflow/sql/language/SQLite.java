// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, with the member names they use.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Where the queries start.
 */
public final class SQLite {

    private SQLite() {
    }

    /**
     * delete
     */
    public static Delete a() {
        return new Delete();
    }

    /**
     * select: every column.
     */
    public static Select b() {
        return new Select(false);
    }

    /**
     * selectCountOf: the number of rows.
     */
    public static Select c() {
        return new Select(true);
    }
}
