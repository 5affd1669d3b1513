/*
 * Maps TreeBookmark objects to the TreeBookmark SQLite table for DBFlow, the same way
 * DBSection_Table does for sections, except that column names equal the model's field names. The
 * SQL strings fix the column order, and the bind methods fill placeholders in that order.
 * loadFromCursor reads a row back by name. The id is the AUTOINCREMENT key: exists() and
 * getPrimaryConditionClause() find rows by it, and updateAutoIncrement() stores a newly assigned
 * one.
 */
package com.zaldavel.data.database.models;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TreeBookmark_Table extends ModelAdapter<TreeBookmark> {
    /**
     * These names must equal the columns in getCreationQuery(); here the key column is plain id,
     * with no leading underscore.
     */
    public static final Property<Integer> id = new Property<>(TreeBookmark.class, "id");
    public static final Property<String> bookPath = new Property<>(TreeBookmark.class, "bookPath");
    public static final Property<String> bookName = new Property<>(TreeBookmark.class, "bookName");
    public static final Property<String> navLabel = new Property<>(TreeBookmark.class, "navLabel");
    public static final Property<String> navPath = new Property<>(TreeBookmark.class, "navPath");

    /**
     * Initialized inline after the five Property fields above, so textual order ensures no entry
     * is null.
     */
    public static final IProperty[] allColumns = new IProperty[]{id, bookPath, bookName, navLabel, navPath};

    public TreeBookmark_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final ModelSaver<TreeBookmark> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<TreeBookmark> getModelClass() {
        return TreeBookmark.class;
    }

    @Override
    public final Number getAutoIncrementingId(final TreeBookmark model) {
        return model.id;
    }

    @Override
    public final String getTableName() {
        return "`TreeBookmark`";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TreeBookmark model) {
        // id at 1, the four text columns at 2 to 5 through bindToInsertStatement() with start 1, and id again at 6 for
        // the WHERE. This matches the order in getUpdateStatementQuery().
        statement.bindLong(1, model.id);

        bindToInsertStatement(statement, model, 1);

        // The sixth placeholder is the WHERE `id`, so the row is found by the same id that
        // position 1 writes.
        statement.bindLong(6, model.id);
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TreeBookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookPath` TEXT, `bookName` TEXT, `navLabel` TEXT, `navPath` TEXT)";
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TreeBookmark model) {
        // Positions 1 to 5 match the column list and placeholders of getCompiledStatementQuery().
        statement.bindLong(1, model.id);

        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, so a model whose id is already set is written with that key;
        // getInsertStatementQuery() leaves id out for SQLite to assign.
        return "INSERT INTO `TreeBookmark`(`id`,`bookPath`,`bookName`,`navLabel`,`navPath`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TreeBookmark`(`bookPath`,`bookName`,`navLabel`,`navPath`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites every column, id included, with its current value, matching the row on that
        // same id.
        return "UPDATE `TreeBookmark` SET `id`=?,`bookPath`=?,`bookName`=?,`navLabel`=?,`navPath`=? WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TreeBookmark model, int start) {
        // start+1 to start+4 are the four text columns, in the order of getInsertStatementQuery(). Start 0 suits getInsertStatementQuery();
        // start 1 leaves room for id first.
        statement.bindStringOrNull(start + 1, model.bookPath);
        statement.bindStringOrNull(start + 2, model.bookName);
        statement.bindStringOrNull(start + 3, model.navLabel);
        statement.bindStringOrNull(start + 4, model.navPath);
    }

    @Override
    public final TreeBookmark newInstance() {
        return new TreeBookmark();
    }

    @Override
    public final boolean exists(TreeBookmark model, DatabaseWrapper wrapper) {
        // && skips the count query when id is 0 or less. A bookmark built by either constructor
        // has id 0, so it reports false until updateAutoIncrement() or loadFromCursor() sets a
        // positive id.
        return model.id > 0 &&
                SQLite.selectCountOf().from(TreeBookmark.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void updateAutoIncrement(TreeBookmark model, Number newId) {
        // intValue() narrows the new key to int, which is all the model field keeps.
        model.id = newId.intValue();
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TreeBookmark model) {
        // Column names must match getCreationQuery() exactly, since values are read by name.
        model.id = cursor.getIntOrDefault("id");
        model.bookPath = cursor.getStringOrDefault("bookPath");
        model.bookName = cursor.getStringOrDefault("bookName");
        model.navLabel = cursor.getStringOrDefault("navLabel");
        model.navPath = cursor.getStringOrDefault("navPath");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TreeBookmark model) {
        OperatorGroup clause = OperatorGroup.clause();
        // One equality on id, for example `id`=3 for a bookmark with id 3; this is the single-row
        // match that exists() counts.
        clause.and(id.eq(model.id));
        return clause;
    }
}
