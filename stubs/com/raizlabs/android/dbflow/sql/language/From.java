// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * A statement on the table of a model class, before its WHERE clause; it runs on that table's
 * database.
 */
public class From<T> {

    final String statementStart;
    final boolean countQuery;
    final Class<T> table;

    From(String statementStart, boolean countQuery, Class<T> table) {
        this.statementStart = statementStart;
        this.countQuery = countQuery;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }

    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    public void execute() {
        new Where<>(this).execute();
    }
}
