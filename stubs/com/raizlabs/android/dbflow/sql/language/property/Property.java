// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A column of the table of a model class, and the conditions on it.
 */
public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = "`" + columnName + "`";
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(columnName, "=", value);
    }

    /**
     * The same test as eq.
     */
    public Operator<T> is(T value) {
        return new Operator<>(columnName, "=", value);
    }

    public Operator<T> like(String pattern) {
        return new Operator<>(columnName, " LIKE ", pattern);
    }
}
