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
 * Maps Bookmark fields to the `Bookmark` table. Column names equal the field names, so n() reads
 * by the same strings that y() creates.
 */
public final class Bookmark_Table extends ModelAdapter<Bookmark> {
  public static final Property<Integer> id = new Property<Integer>(Bookmark.class, "id");

  public static final Property<String> fileName = new Property<String>(Bookmark.class, "fileName");

  public static final Property<String> bookPath = new Property<String>(Bookmark.class, "bookPath");

  public static final Property<String> bookName = new Property<String>(Bookmark.class, "bookName");

  public static final Property<Integer> navIndex = new Property<Integer>(Bookmark.class, "navIndex");

  public static final Property<Float> scrollPercent = new Property<Float>(Bookmark.class, "scrollPercent");

  public static final Property<String> firstWord = new Property<String>(Bookmark.class, "firstWord");

  public static final IProperty[] allProperties = new IProperty[]{id, fileName, bookPath, bookName, navIndex, scrollPercent, firstWord};

  @Override
  public final Number v(Bookmark model) {
    return model.id;
  }

  @Override
  public final OperatorGroup k(Bookmark model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void a(DatabaseStatement statement, Bookmark model) {
    // Eight bindings for F(): seven SET values, then id again at 8 for the WHERE, so the update
    // rewrites id to its own value.
    statement.g(1, model.id);
    statement.d(2, model.fileName);
    statement.d(3, model.bookPath);
    statement.d(4, model.bookName);
    statement.g(5, model.navIndex);
    statement.f(6, model.scrollPercent);
    statement.d(7, model.firstWord);
    statement.g(8, model.id);
  }

  @Override
  public final void s(DatabaseStatement statement, Bookmark model) {
    // Fills x(), which inserts id explicitly. id goes at 1 and the other six values shift up by
    // one.
    statement.g(1, model.id);
    c(statement, model, 1);
  }

  @Override
  public final void c(DatabaseStatement statement, Bookmark model, int start) {
    // Indexes are 1-based. With start 0 they fill the six placeholders of B(), the insert that
    // leaves id to AUTOINCREMENT.
    statement.d(start + 1, model.fileName);
    statement.d(start + 2, model.bookPath);
    statement.d(start + 3, model.bookName);
    statement.g(start + 4, model.navIndex);
    statement.f(start + 5, model.scrollPercent);
    statement.d(start + 6, model.firstWord);
  }

  @Override
  public final boolean f(Bookmark model, DatabaseWrapper wrapper) {
    // An id of zero or less returns false without running a query. SQLite AUTOINCREMENT ids start
    // at 1.
    return model.id > 0 && SQLite.selectCountOf().from(Bookmark.class).where(k(model)).hasData(wrapper);
  }

  @Override
  public final void n(FlowCursor cursor, Bookmark model) {
    model.id = cursor.k("id");
    model.fileName = cursor.n("fileName");
    model.bookPath = cursor.n("bookPath");
    model.bookName = cursor.n("bookName");
    model.navIndex = cursor.k("navIndex");
    model.scrollPercent = cursor.e("scrollPercent");
    model.firstWord = cursor.n("firstWord");
  }

  @Override
  public final void K(Bookmark model, Number id) {
    // Narrows to int, so a row id above 2147483647 wraps: 2147483648 becomes -2147483648.
    model.id = id.intValue();
  }

  @Override
  public final String x() {
    return "INSERT INTO `Bookmark`(`id`,`fileName`,`bookPath`,`bookName`,`navIndex`,`scrollPercent`,`firstWord`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String F() {
    return "UPDATE `Bookmark` SET `id`=?,`fileName`=?,`bookPath`=?,`bookName`=?,`navIndex`=?,`scrollPercent`=?,`firstWord`=? WHERE `id`=?";
  }

  @Override
  public final String B() {
    return "INSERT INTO `Bookmark`(`fileName`,`bookPath`,`bookName`,`navIndex`,`scrollPercent`,`firstWord`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String y() {
    // IF NOT EXISTS keeps an older table as it is, so a column added here will not appear in an
    // existing database.
    return "CREATE TABLE IF NOT EXISTS `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileName` TEXT, `bookPath` TEXT, `bookName` TEXT, `navIndex` INTEGER, `scrollPercent` REAL, `firstWord` TEXT)";
  }

  @Override
  public final String b() {
    return "`Bookmark`";
  }

  @Override
  public final Bookmark q() {
    return new Bookmark();
  }

  @Override
  public final Class<Bookmark> h() {
    return Bookmark.class;
  }

  @Override
  public final ModelSaver<Bookmark> t() {
    return new AutoIncrementModelSaver<Bookmark>();
  }

  public Bookmark_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
