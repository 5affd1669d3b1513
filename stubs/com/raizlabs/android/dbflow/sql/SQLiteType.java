// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.sql;

/**
 * A column type, written as its name in SQL.
 */
public enum SQLiteType {
    TEXT
}
