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
 * Table is `book_list` with snake_case columns. Property names differ from the model fields:
 * bookFilePath holds bookPath, authorName holds bookAuthor, coverPath holds bookCover, and
 * stylePath holds bookStyle.
 */
public final class DBCatBook_Table extends ModelAdapter<DBCatBook> {
  public static final Property<Integer> id = new Property<Integer>(DBCatBook.class, "_id");

  public static final Property<Integer> catId = new Property<Integer>(DBCatBook.class, "category_id");

  public static final Property<String> bookFilePath = new Property<String>(DBCatBook.class, "book_file_path");

  public static final Property<String> bookName = new Property<String>(DBCatBook.class, "book_name");

  public static final Property<String> authorName = new Property<String>(DBCatBook.class, "author_name");

  public static final Property<String> coverPath = new Property<String>(DBCatBook.class, "cover_path");

  public static final Property<String> stylePath = new Property<String>(DBCatBook.class, "style_path");

  public static final Property<String> bookField1 = new Property<String>(DBCatBook.class, "book_field1");

  public static final Property<String> bookField2 = new Property<String>(DBCatBook.class, "book_field2");

  public static final Property<String> bookField3 = new Property<String>(DBCatBook.class, "book_field3");

  public static final Property<String> bookField4 = new Property<String>(DBCatBook.class, "book_field4");

  public static final Property<String> bookField5 = new Property<String>(DBCatBook.class, "book_field5");

  /**
   * Same order as the columns in y(). cover has no entry.
   */
  public static final IProperty[] allProperties = new IProperty[]{id, catId, bookFilePath, bookName, authorName, coverPath, stylePath, bookField1, bookField2, bookField3, bookField4, bookField5};

  @Override
  public final Number v(DBCatBook model) {
    return model.id;
  }

  @Override
  public final OperatorGroup k(DBCatBook model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void a(DatabaseStatement statement, DBCatBook model) {
    // Thirteen bindings for F(): twelve SET values, then id again at 13 for WHERE `_id`.
    statement.g(1, model.id);
    statement.g(2, model.catId);
    statement.d(3, model.bookPath);
    statement.d(4, model.bookName);
    statement.d(5, model.bookAuthor);
    statement.d(6, model.bookCover);
    statement.d(7, model.bookStyle);
    statement.d(8, model.bookField1);
    statement.d(9, model.bookField2);
    statement.d(10, model.bookField3);
    statement.d(11, model.bookField4);
    statement.d(12, model.bookField5);
    statement.g(13, model.id);
  }

  @Override
  public final void s(DatabaseStatement statement, DBCatBook model) {
    // Fills x(): `_id` at 1, and the eleven other columns shifted to 2..12.
    statement.g(1, model.id);
    c(statement, model, 1);
  }

  @Override
  public final void c(DatabaseStatement statement, DBCatBook model, int start) {
    // With start 0, indexes 1..11 match B(), the insert that omits `_id`. catId comes first to
    // line up with `category_id`.
    statement.g(start + 1, model.catId);
    statement.d(start + 2, model.bookPath);
    statement.d(start + 3, model.bookName);
    statement.d(start + 4, model.bookAuthor);
    statement.d(start + 5, model.bookCover);
    statement.d(start + 6, model.bookStyle);
    statement.d(start + 7, model.bookField1);
    statement.d(start + 8, model.bookField2);
    statement.d(start + 9, model.bookField3);
    statement.d(start + 10, model.bookField4);
    statement.d(start + 11, model.bookField5);
  }

  @Override
  public final boolean f(DBCatBook model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without querying, so a model that was never saved is never
    // looked up.
    return model.id > 0 && SQLite.selectCountOf().from(DBCatBook.class).where(k(model)).hasData(wrapper);
  }

  @Override
  public final void n(FlowCursor cursor, DBCatBook model) {
    // Reads by column name, so these strings must match the ones in y() exactly.
    model.id = cursor.k("_id");
    model.catId = cursor.k("category_id");
    model.bookPath = cursor.n("book_file_path");
    model.bookName = cursor.n("book_name");
    model.bookAuthor = cursor.n("author_name");
    model.bookCover = cursor.n("cover_path");
    model.bookStyle = cursor.n("style_path");
    model.bookField1 = cursor.n("book_field1");
    model.bookField2 = cursor.n("book_field2");
    model.bookField3 = cursor.n("book_field3");
    model.bookField4 = cursor.n("book_field4");
    model.bookField5 = cursor.n("book_field5");
  }

  @Override
  public final void K(DBCatBook model, Number id) {
    // Narrowed to int, so row ids past 2147483647 wrap to negative values.
    model.id = id.intValue();
  }

  @Override
  public final String x() {
    return "INSERT INTO `book_list`(`_id`,`category_id`,`book_file_path`,`book_name`,`author_name`,`cover_path`,`style_path`,`book_field1`,`book_field2`,`book_field3`,`book_field4`,`book_field5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String F() {
    return "UPDATE `book_list` SET `_id`=?,`category_id`=?,`book_file_path`=?,`book_name`=?,`author_name`=?,`cover_path`=?,`style_path`=?,`book_field1`=?,`book_field2`=?,`book_field3`=?,`book_field4`=?,`book_field5`=? WHERE `_id`=?";
  }

  @Override
  public final String B() {
    return "INSERT INTO `book_list`(`category_id`,`book_file_path`,`book_name`,`author_name`,`cover_path`,`style_path`,`book_field1`,`book_field2`,`book_field3`,`book_field4`,`book_field5`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String y() {
    // IF NOT EXISTS leaves an existing book_list untouched, including its old schema.
    return "CREATE TABLE IF NOT EXISTS `book_list`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_id` INTEGER, `book_file_path` TEXT, `book_name` TEXT, `author_name` TEXT, `cover_path` TEXT, `style_path` TEXT, `book_field1` TEXT, `book_field2` TEXT, `book_field3` TEXT, `book_field4` TEXT, `book_field5` TEXT)";
  }

  @Override
  public final String b() {
    return "`book_list`";
  }

  @Override
  public final DBCatBook q() {
    return new DBCatBook();
  }

  @Override
  public final Class<DBCatBook> h() {
    return DBCatBook.class;
  }

  @Override
  public final ModelSaver<DBCatBook> t() {
    return new AutoIncrementModelSaver<DBCatBook>();
  }

  public DBCatBook_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
