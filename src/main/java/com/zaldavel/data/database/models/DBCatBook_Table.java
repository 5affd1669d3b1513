/*
 * Maps DBCatBook objects to rows of the `book_list` table, whose column names use snake_case and
 * differ from the model's field names. Every SQL string, bind method and loadFromCursor lists the
 * columns in one fixed order: `_id`, `category_id`, path, name, author, cover path, style path,
 * then five extra fields. A change to one column must be made in all of them together. The model's
 * byte[] cover field takes part in none of them.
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

public final class DBCatBook_Table extends ModelAdapter<DBCatBook> {
  /**
   * The primary key column is `_id`, not `id`. The Java name stays id.
   */
  public static final Property<Integer> id = new Property<Integer>(DBCatBook.class, "_id");

  public static final Property<Integer> catId = new Property<Integer>(DBCatBook.class, "category_id");

  /**
   * Named bookFilePath here, while the model field is bookPath. Both refer to the `book_file_path`
   * column.
   */
  public static final Property<String> bookFilePath = new Property<String>(DBCatBook.class, "book_file_path");

  public static final Property<String> bookName = new Property<String>(DBCatBook.class, "book_name");

  /**
   * authorName and coverPath stand for the model fields bookAuthor and bookCover.
   */
  public static final Property<String> authorName = new Property<String>(DBCatBook.class, "author_name");

  public static final Property<String> coverPath = new Property<String>(DBCatBook.class, "cover_path");

  public static final Property<String> stylePath = new Property<String>(DBCatBook.class, "style_path");

  public static final Property<String> bookField1 = new Property<String>(DBCatBook.class, "book_field1");

  public static final Property<String> bookField2 = new Property<String>(DBCatBook.class, "book_field2");

  public static final Property<String> bookField3 = new Property<String>(DBCatBook.class, "book_field3");

  public static final Property<String> bookField4 = new Property<String>(DBCatBook.class, "book_field4");

  public static final Property<String> bookField5 = new Property<String>(DBCatBook.class, "book_field5");

  /**
   * Same order as the columns in getCreationQuery(). cover has no entry.
   */
  public static final IProperty[] allProperties = new IProperty[]{id, catId, bookFilePath, bookName, authorName, coverPath, stylePath, bookField1, bookField2, bookField3, bookField4, bookField5};

  @Override
  public final Number getAutoIncrementingId(DBCatBook model) {
    // Returns 0 for an unsaved DBCatBook.
    return model.id;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBCatBook model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches one row on `_id` through the id property.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBCatBook model) {
    // Thirteen bindings for getUpdateStatementQuery(): twelve SET values, then id again at 13 for WHERE `_id`.
    statement.bindLong(1, model.id);
    // catId is bound as a long into the INTEGER `category_id` column.
    statement.bindLong(2, model.catId);
    statement.bindStringOrNull(3, model.bookPath);
    statement.bindStringOrNull(4, model.bookName);
    statement.bindStringOrNull(5, model.bookAuthor);
    statement.bindStringOrNull(6, model.bookCover);
    statement.bindStringOrNull(7, model.bookStyle);
    statement.bindStringOrNull(8, model.bookField1);
    statement.bindStringOrNull(9, model.bookField2);
    statement.bindStringOrNull(10, model.bookField3);
    statement.bindStringOrNull(11, model.bookField4);
    statement.bindStringOrNull(12, model.bookField5);
    statement.bindLong(13, model.id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DBCatBook model) {
    // Fills getCompiledStatementQuery(): `_id` at 1, and the eleven other columns shifted to 2..12.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBCatBook model, int start) {
    // With start 0, indexes 1..11 match getInsertStatementQuery(), the insert that omits `_id`. catId comes first to
    // line up with `category_id`.
    statement.bindLong(start + 1, model.catId);
    statement.bindStringOrNull(start + 2, model.bookPath);
    statement.bindStringOrNull(start + 3, model.bookName);
    statement.bindStringOrNull(start + 4, model.bookAuthor);
    statement.bindStringOrNull(start + 5, model.bookCover);
    statement.bindStringOrNull(start + 6, model.bookStyle);
    statement.bindStringOrNull(start + 7, model.bookField1);
    statement.bindStringOrNull(start + 8, model.bookField2);
    statement.bindStringOrNull(start + 9, model.bookField3);
    statement.bindStringOrNull(start + 10, model.bookField4);
    statement.bindStringOrNull(start + 11, model.bookField5);
  }

  @Override
  public final boolean exists(DBCatBook model, DatabaseWrapper wrapper) {
    // A model with id 0 or less is reported absent without a query. Otherwise a COUNT on `_id`
    // decides.
    return model.id > 0 && SQLite.selectCountOf().from(DBCatBook.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBCatBook model) {
    // Reads by column name, so these strings must match the ones in getCreationQuery() exactly.
    model.id = cursor.getIntOrDefault("_id");
    model.catId = cursor.getIntOrDefault("category_id");
    model.bookPath = cursor.getStringOrDefault("book_file_path");
    model.bookName = cursor.getStringOrDefault("book_name");
    model.bookAuthor = cursor.getStringOrDefault("author_name");
    model.bookCover = cursor.getStringOrDefault("cover_path");
    model.bookStyle = cursor.getStringOrDefault("style_path");
    model.bookField1 = cursor.getStringOrDefault("book_field1");
    model.bookField2 = cursor.getStringOrDefault("book_field2");
    model.bookField3 = cursor.getStringOrDefault("book_field3");
    model.bookField4 = cursor.getStringOrDefault("book_field4");
    model.bookField5 = cursor.getStringOrDefault("book_field5");
  }

  @Override
  public final void updateAutoIncrement(DBCatBook model, Number id) {
    // Stores the generated `_id`, narrowed to int, after an insert.
    model.id = id.intValue();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve columns including `_id`. bindToStatement binds `_id` itself and passes start 1 to
    // bindToInsertStatement.
    return "INSERT INTO `book_list`(`_id`,`category_id`,`book_file_path`,`book_name`,`author_name`,`cover_path`,`style_path`,`book_field1`,`book_field2`,`book_field3`,`book_field4`,`book_field5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders, with `_id` bound twice, once in SET and once in WHERE.
    return "UPDATE `book_list` SET `_id`=?,`category_id`=?,`book_file_path`=?,`book_name`=?,`author_name`=?,`cover_path`=?,`style_path`=?,`book_field1`=?,`book_field2`=?,`book_field3`=?,`book_field4`=?,`book_field5`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Eleven placeholders. `_id` is omitted so that AUTOINCREMENT assigns it.
    return "INSERT INTO `book_list`(`category_id`,`book_file_path`,`book_name`,`author_name`,`cover_path`,`style_path`,`book_field1`,`book_field2`,`book_field3`,`book_field4`,`book_field5`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Twelve columns and no column for cover. category_id is a plain INTEGER with no foreign key
    // constraint declared here.
    return "CREATE TABLE IF NOT EXISTS `book_list`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_id` INTEGER, `book_file_path` TEXT, `book_name` TEXT, `author_name` TEXT, `cover_path` TEXT, `style_path` TEXT, `book_field1` TEXT, `book_field2` TEXT, `book_field3` TEXT, `book_field4` TEXT, `book_field5` TEXT)";
  }

  @Override
  public final String getTableName() {
    // The name includes its backticks for direct use in SQL.
    return "`book_list`";
  }

  @Override
  public final DBCatBook newInstance() {
    return new DBCatBook();
  }

  @Override
  public final Class<DBCatBook> getModelClass() {
    return DBCatBook.class;
  }

  @Override
  public final ModelSaver<DBCatBook> createSingleModelSaver() {
    // Matches the AUTOINCREMENT `_id` column.
    return new AutoIncrementModelSaver<DBCatBook>();
  }

  public DBCatBook_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
