/*
 * Maps Bookmark objects to rows of the `Bookmark` table for DBFlow. The static Property fields
 * name the columns for building conditions, and the SQL strings define two inserts (with and
 * without `id`), an update and the table creation. Each bind method fills one of those statements
 * in the same column order. The saver from createSingleModelSaver works with exists,
 * getAutoIncrementingId and updateAutoIncrement to handle the generated `id`. The adapter reads
 * and writes Bookmark's package-private fields directly, so it must stay in Bookmark's package.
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

/**
 * Maps Bookmark fields to the `Bookmark` table. Column names equal the field names, so loadFromCursor() reads
 * by the same strings that getCreationQuery() creates.
 */
public final class Bookmark_Table extends ModelAdapter<Bookmark> {
  /**
   * Typed column handles, each built from the model class and a column name.
   * getPrimaryConditionClause uses id to build `id` = value conditions.
   */
  public static final Property<Integer> id = new Property<Integer>(Bookmark.class, "id");

  public static final Property<String> fileName = new Property<String>(Bookmark.class, "fileName");

  public static final Property<String> bookPath = new Property<String>(Bookmark.class, "bookPath");

  public static final Property<String> bookName = new Property<String>(Bookmark.class, "bookName");

  public static final Property<Integer> navIndex = new Property<Integer>(Bookmark.class, "navIndex");

  public static final Property<Float> scrollPercent = new Property<Float>(Bookmark.class, "scrollPercent");

  public static final Property<String> firstWord = new Property<String>(Bookmark.class, "firstWord");

  /**
   * All seven columns in table order, with id first.
   */
  public static final IProperty[] allProperties = new IProperty[]{id, fileName, bookPath, bookName, navIndex, scrollPercent, firstWord};

  @Override
  public final Number getAutoIncrementingId(Bookmark model) {
    // Returns 0 for a Bookmark that was never saved or loaded, because an int field defaults to 0.
    return model.id;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Bookmark model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The WHERE clause matches a single row by `id`. exists and any delete or update keyed on the
    // primary key depend on it.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Bookmark model) {
    // Eight bindings for getUpdateStatementQuery(): seven SET values, then id again at 8 for the WHERE, so the update
    // rewrites id to its own value.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.fileName);
    statement.bindStringOrNull(3, model.bookPath);
    statement.bindStringOrNull(4, model.bookName);
    statement.bindLong(5, model.navIndex);
    statement.bindDouble(6, model.scrollPercent);
    statement.bindStringOrNull(7, model.firstWord);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Bookmark model) {
    // Fills getCompiledStatementQuery(), which inserts id explicitly. id goes at 1 and the other six values shift up by
    // one.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Bookmark model, int start) {
    // Indexes are 1-based. With start 0 they fill the six placeholders of getInsertStatementQuery(), the insert that
    // leaves id to AUTOINCREMENT.
    statement.bindStringOrNull(start + 1, model.fileName);
    statement.bindStringOrNull(start + 2, model.bookPath);
    statement.bindStringOrNull(start + 3, model.bookName);
    statement.bindLong(start + 4, model.navIndex);
    statement.bindDouble(start + 5, model.scrollPercent);
    statement.bindStringOrNull(start + 6, model.firstWord);
  }

  @Override
  public final boolean exists(Bookmark model, DatabaseWrapper wrapper) {
    // The id > 0 test runs first and short-circuits. A new Bookmark with id 0 therefore counts as
    // absent without any query. Otherwise a COUNT query filtered by the primary clause decides.
    return model.id > 0 && SQLite.selectCountOf().from(Bookmark.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Bookmark model) {
    // The OrDefault getters yield the type's default (0, 0f or null) when a column is null, so a
    // partly filled row still loads.
    model.id = cursor.getIntOrDefault("id");
    model.fileName = cursor.getStringOrDefault("fileName");
    model.bookPath = cursor.getStringOrDefault("bookPath");
    model.bookName = cursor.getStringOrDefault("bookName");
    model.navIndex = cursor.getIntOrDefault("navIndex");
    // The value is stored as REAL through bindDouble, with the float widened. It is read back here
    // as a float, so a value such as 0.5f round-trips exactly.
    model.scrollPercent = cursor.getFloatOrDefault("scrollPercent");
    model.firstWord = cursor.getStringOrDefault("firstWord");
  }

  @Override
  public final void updateAutoIncrement(Bookmark model, Number id) {
    // Copies the generated row id into the model. intValue keeps only the low 32 bits of a larger
    // Number.
    model.id = id.intValue();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has seven placeholders, `id` included. bindToStatement fills it.
    return "INSERT INTO `Bookmark`(`id`,`fileName`,`bookPath`,`bookName`,`navIndex`,`scrollPercent`,`firstWord`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets `id` as well as the other columns. bindToUpdateStatement binds the same id to both `id`
    // placeholders.
    return "UPDATE `Bookmark` SET `id`=?,`fileName`=?,`bookPath`=?,`bookName`=?,`navIndex`=?,`scrollPercent`=?,`firstWord`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has six placeholders and no `id`, which lets SQLite assign the next AUTOINCREMENT value.
    return "INSERT INTO `Bookmark`(`fileName`,`bookPath`,`bookName`,`navIndex`,`scrollPercent`,`firstWord`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The column types follow the fields: int fields map to INTEGER, the float maps to REAL and
    // Strings map to TEXT. IF NOT EXISTS makes repeated creation a no-op.
    return "CREATE TABLE IF NOT EXISTS `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileName` TEXT, `bookPath` TEXT, `bookName` TEXT, `navIndex` INTEGER, `scrollPercent` REAL, `firstWord` TEXT)";
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so callers can splice it into SQL as it is.
    return "`Bookmark`";
  }

  @Override
  public final Bookmark newInstance() {
    return new Bookmark();
  }

  @Override
  public final Class<Bookmark> getModelClass() {
    return Bookmark.class;
  }

  @Override
  public final ModelSaver<Bookmark> createSingleModelSaver() {
    // Chosen because `id` is AUTOINCREMENT, so a saved model gets its id back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<Bookmark>();
  }

  /**
   * The DatabaseDefinition passed in is handed to ModelAdapter unchanged.
   */
  public Bookmark_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
