/*
 * Maps DBCategoryList objects to rows of the `category_list` table, which has an AUTOINCREMENT
 * `_id` and seven TEXT columns. The property handles, the SQL strings, the bind methods and
 * loadFromCursor all use one column order. Adding or renaming a column means changing every one of
 * them together. The model's books list is not persisted by this adapter.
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

public final class DBCategoryList_Table extends ModelAdapter<DBCategoryList> {
  /**
   * The primary key column is `_id`. The Java property keeps the name id.
   */
  public static final Property<Integer> id = new Property<Integer>(DBCategoryList.class, "_id");

  public static final Property<String> categoryName = new Property<String>(DBCategoryList.class, "category_name");

  public static final Property<String> catCover = new Property<String>(DBCategoryList.class, "cat_cover");

  public static final Property<String> catField1 = new Property<String>(DBCategoryList.class, "cat_field1");

  public static final Property<String> catField2 = new Property<String>(DBCategoryList.class, "cat_field2");

  public static final Property<String> catField3 = new Property<String>(DBCategoryList.class, "cat_field3");

  public static final Property<String> catField4 = new Property<String>(DBCategoryList.class, "cat_field4");

  public static final Property<String> catField5 = new Property<String>(DBCategoryList.class, "cat_field5");

  /**
   * Eight handles in table order. There is none for books.
   */
  public static final IProperty[] allProperties = new IProperty[]{id, categoryName, catCover, catField1, catField2, catField3, catField4, catField5};

  @Override
  public final Number getAutoIncrementingId(DBCategoryList model) {
    // Returns 0 for a category that has never been saved or loaded.
    return model.id;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DBCategoryList model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches a single row on `_id`.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DBCategoryList model) {
    // Nine bindings for getUpdateStatementQuery(): eight SET values, then id again at 9 for WHERE `_id`.
    statement.bindLong(1, model.id);
    // Every text column goes through bindStringOrNull, so a null field is stored as SQL NULL.
    statement.bindStringOrNull(2, model.categoryName);
    statement.bindStringOrNull(3, model.catCover);
    statement.bindStringOrNull(4, model.catField1);
    statement.bindStringOrNull(5, model.catField2);
    statement.bindStringOrNull(6, model.catField3);
    statement.bindStringOrNull(7, model.catField4);
    statement.bindStringOrNull(8, model.catField5);
    statement.bindLong(9, model.id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DBCategoryList model) {
    // Fills getCompiledStatementQuery(): `_id` at 1, and the seven text columns at 2..8.
    statement.bindLong(1, model.id);
    // start 1 shifts the seven text values past `_id`.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DBCategoryList model, int start) {
    // With start 0, indexes 1..7 match the seven placeholders of getInsertStatementQuery(), which leaves `_id` to
    // AUTOINCREMENT.
    statement.bindStringOrNull(start + 1, model.categoryName);
    statement.bindStringOrNull(start + 2, model.catCover);
    statement.bindStringOrNull(start + 3, model.catField1);
    statement.bindStringOrNull(start + 4, model.catField2);
    statement.bindStringOrNull(start + 5, model.catField3);
    statement.bindStringOrNull(start + 6, model.catField4);
    statement.bindStringOrNull(start + 7, model.catField5);
  }

  @Override
  public final boolean exists(DBCategoryList model, DatabaseWrapper wrapper) {
    // A category with id 0 or less is absent without a query. Otherwise a COUNT on `_id` decides.
    return model.id > 0 && SQLite.selectCountOf().from(DBCategoryList.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DBCategoryList model) {
    // Reads by column name, so these strings must match the ones in getCreationQuery().
    model.id = cursor.getIntOrDefault("_id");
    model.categoryName = cursor.getStringOrDefault("category_name");
    model.catCover = cursor.getStringOrDefault("cat_cover");
    model.catField1 = cursor.getStringOrDefault("cat_field1");
    model.catField2 = cursor.getStringOrDefault("cat_field2");
    model.catField3 = cursor.getStringOrDefault("cat_field3");
    model.catField4 = cursor.getStringOrDefault("cat_field4");
    model.catField5 = cursor.getStringOrDefault("cat_field5");
  }

  @Override
  public final void updateAutoIncrement(DBCategoryList model, Number id) {
    // Copies the generated `_id` into the model after an insert, narrowed to int.
    model.id = id.intValue();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eight placeholders, `_id` included. bindToStatement fills it.
    return "INSERT INTO `category_list`(`_id`,`category_name`,`cat_cover`,`cat_field1`,`cat_field2`,`cat_field3`,`cat_field4`,`cat_field5`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders, with `_id` both set and matched.
    return "UPDATE `category_list` SET `_id`=?,`category_name`=?,`cat_cover`=?,`cat_field1`=?,`cat_field2`=?,`cat_field3`=?,`cat_field4`=?,`cat_field5`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven placeholders, with no `_id`, so SQLite assigns it.
    return "INSERT INTO `category_list`(`category_name`,`cat_cover`,`cat_field1`,`cat_field2`,`cat_field3`,`cat_field4`,`cat_field5`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `_id` is INTEGER PRIMARY KEY AUTOINCREMENT and every other column is TEXT.
    return "CREATE TABLE IF NOT EXISTS `category_list`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_name` TEXT, `cat_cover` TEXT, `cat_field1` TEXT, `cat_field2` TEXT, `cat_field3` TEXT, `cat_field4` TEXT, `cat_field5` TEXT)";
  }

  @Override
  public final String getTableName() {
    // The name carries its backticks for direct use in SQL.
    return "`category_list`";
  }

  @Override
  public final DBCategoryList newInstance() {
    return new DBCategoryList();
  }

  @Override
  public final Class<DBCategoryList> getModelClass() {
    return DBCategoryList.class;
  }

  @Override
  public final ModelSaver<DBCategoryList> createSingleModelSaver() {
    // Matches the AUTOINCREMENT `_id` column.
    return new AutoIncrementModelSaver<DBCategoryList>();
  }

  /**
   * Passes the DatabaseDefinition to ModelAdapter unchanged.
   */
  public DBCategoryList_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
