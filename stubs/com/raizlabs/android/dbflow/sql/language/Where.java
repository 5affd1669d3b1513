// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement with its conditions (joined by AND) and its order. Rows come back as models
 * loaded by the table's adapter.
 */
public class Where<T> {

    private final From<T> from;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orders.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public List<T> queryList() {
        return query("");
    }

    /**
     * The first row, or null.
     */
    public T querySingle() {
        List<T> models = query(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    public void execute() {
        executeUpdateDelete();
    }

    /**
     * A count above 0, or any row, on the given database.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        try (FlowCursor cursor = wrapper.rawQuery(toSql(args), args)) {
            return cursor.moveToFirst() && (!from.countQuery || cursor.getLong(0) > 0);
        }
    }

    public long executeUpdateDelete() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        return getModelAdapter().getDatabaseDefinition().getWritableDatabase().executeUpdateDelete(sql, args);
    }

    /**
     * Nothing here checks that the statement begins with SELECT, so a DELETE sent through
     * queryList or querySingle goes to rawQuery; DBFlow's Where throws IllegalArgumentException
     * when a query method is called on a statement that is not a select.
     */
    private List<T> query(String limit) {
        ModelAdapter<T> modelAdapter = getModelAdapter();
        List<Object> args = new ArrayList<>();
        String sql = toSql(args) + limit;
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = modelAdapter.getDatabaseDefinition().getWritableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    private ModelAdapter<T> getModelAdapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    private String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder(from.statementStart).append(" FROM ").append(getModelAdapter().getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        for (int i = 0; i < orders.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orders.get(i));
        }
        return sql.toString();
    }
}
