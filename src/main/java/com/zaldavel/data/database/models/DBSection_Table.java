/*
 * Maps DBSection objects to rows of the sections_list SQLite table for DBFlow. Static Property
 * fields name each column for query building, and the SQL strings define how the table is created,
 * inserted into and updated. The bind methods fill statement placeholders in the column order
 * those strings list. loadFromCursor reads a row back by column name, and getAutoIncrementingId
 * and updateAutoIncrement keep the model's id in step with the AUTOINCREMENT _id key. Any column
 * change must be made in all of these together.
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

public final class DBSection_Table extends ModelAdapter<DBSection> {
    /**
     * Column handles for building DBFlow queries, as getPrimaryConditionClause() does with id;
     * each string must equal the column name in getCreationQuery().
     */
    public static final Property<Integer> id;
    public static final Property<String> bookName;
    public static final Property<String> bookFileName;
    public static final Property<String> sectionName;
    public static final Property<String> sectionUri;

    static {
        // Static blocks run in source order, so these five are set before the block at the end of
        // the class puts them into allColumns.
        id = new Property<>(DBSection.class, "_id");
        bookName = new Property<>(DBSection.class, "book_name");
        bookFileName = new Property<>(DBSection.class, "book_file_name");
        sectionName = new Property<>(DBSection.class, "section_name");
        sectionUri = new Property<>(DBSection.class, "section_uri");
    }

    public static final IProperty[] allColumns;

    public DBSection_Table(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DBSection section, int start) {
        // Binds the four text columns at start+1 to start+4. Start 0 fits the four placeholders of
        // getInsertStatementQuery(), and bindToStatement() passes start 1 to leave position 1 for
        // _id. A null field is bound as SQL NULL.
        statement.bindStringOrNull(start + 1, section.bookName);
        statement.bindStringOrNull(start + 2, section.bookFileName);
        statement.bindStringOrNull(start + 3, section.sectionName);
        statement.bindStringOrNull(start + 4, section.sectionUri);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DBSection section) {
        // _id goes at 1 and the text columns at 2 to 5, matching the five placeholders of getCompiledStatementQuery().
        statement.bindLong(1, section.id);
        this.bindToInsertStatement(statement, section, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DBSection section) {
        // Positions 1 to 5 follow the SET list of getUpdateStatementQuery(), and 6 is the WHERE `_id`. The id is written
        // twice, so reordering columns in getUpdateStatementQuery() means reordering here too.
        statement.bindLong(1, section.id);
        statement.bindStringOrNull(2, section.bookName);
        statement.bindStringOrNull(3, section.bookFileName);
        statement.bindStringOrNull(4, section.sectionName);
        statement.bindStringOrNull(5, section.sectionUri);
        statement.bindLong(6, section.id);
    }

    @Override
    public final boolean exists(DBSection section, DatabaseWrapper wrapper) {
        boolean exists;
        // An id of 0 or less counts as never saved, and the query is skipped. Only a positive id
        // is looked up, using the condition from getPrimaryConditionClause().
        if (section.id > 0 && SQLite.selectCountOf().from(DBSection.class).where(this.getPrimaryConditionClause(section)).hasData(wrapper)) {
            exists = true;
        } else {
            exists = false;
        }

        return exists;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DBSection section) {
        OperatorGroup group = OperatorGroup.clause();
        // A single equality on _id, for example `_id`=7 for a section with id 7; exists() counts
        // rows matching it.
        group.and(id.eq(section.id));
        return group;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DBSection section) {
        // Values are read by column name, so column order in the cursor does not matter. The names
        // must match getCreationQuery().
        section.id = cursor.getIntOrDefault("_id");
        section.bookName = cursor.getStringOrDefault("book_name");
        section.bookFileName = cursor.getStringOrDefault("book_file_name");
        section.sectionName = cursor.getStringOrDefault("section_name");
        section.sectionUri = cursor.getStringOrDefault("section_uri");
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out _id so AUTOINCREMENT assigns it; getCompiledStatementQuery() includes it.
        return "INSERT INTO `sections_list`(`book_name`,`book_file_name`,`section_name`,`section_uri`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sets _id to its own current value along with the text columns, so the key stays the
        // same; bindToUpdateStatement() fills all six placeholders.
        return "UPDATE `sections_list` SET `_id`=?,`book_name`=?,`book_file_name`=?,`section_name`=?,`section_uri`=? WHERE `_id`=?";
    }

    @Override
    public final Number getAutoIncrementingId(DBSection section) {
        // Returns the int id boxed as a Number; an id of 0 or less is what exists() treats as
        // unsaved.
        return section.id;
    }

    @Override
    public final DBSection newInstance() {
        return new DBSection();
    }

    @Override
    public final void updateAutoIncrement(DBSection section, Number number) {
        // Writes a new key back into the model; intValue() narrows the Number to int, so a row id
        // above Integer.MAX_VALUE would not be kept intact.
        section.id = number.intValue();
    }

    @Override
    public final String getTableName() {
        // Backticks quote the name for SQL, and every query string below hard-codes the same
        // quoted name.
        return "`sections_list`";
    }

    @Override
    public final Class<DBSection> getModelClass() {
        return DBSection.class;
    }

    @Override
    public final ModelSaver<DBSection> createSingleModelSaver() {
        // The auto-increment saver works with getAutoIncrementingId() and updateAutoIncrement() to
        // read and store the generated _id.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `sections_list`(`_id`,`book_name`,`book_file_name`,`section_name`,`section_uri`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated runs harmless; AUTOINCREMENT lets SQLite choose _id when
        // getInsertStatementQuery() leaves it out.
        return "CREATE TABLE IF NOT EXISTS `sections_list`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_name` TEXT, `book_file_name` TEXT, `section_name` TEXT, `section_uri` TEXT)";
    }

    static {
        // Same column order as getCompiledStatementQuery() and getCreationQuery(); because this
        // block runs after the first one, no entry is null.
        allColumns = new IProperty[]{id, bookName, bookFileName, sectionName, sectionUri};
    }
}
