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
 * Column names here equal the field names, including `id`. So these Property names and the SQL
 * strings must change together with the fields.
 */
public final class TreeBookmark_Table extends ModelAdapter<TreeBookmark> {
    public static final Property<Integer> id = new Property<>(TreeBookmark.class, "id");
    public static final Property<String> bookPath = new Property<>(TreeBookmark.class, "bookPath");
    public static final Property<String> bookName = new Property<>(TreeBookmark.class, "bookName");
    public static final Property<String> navLabel = new Property<>(TreeBookmark.class, "navLabel");
    public static final Property<String> navPath = new Property<>(TreeBookmark.class, "navPath");

    public static final IProperty[] allColumns = new IProperty[]{id, bookPath, bookName, navLabel, navPath};

    public TreeBookmark_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final ModelSaver<TreeBookmark> t() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<TreeBookmark> h() {
        return TreeBookmark.class;
    }

    @Override
    public final Number v(final TreeBookmark model) {
        return model.id;
    }

    @Override
    public final String b() {
        return "`TreeBookmark`";
    }

    @Override
    public final void a(DatabaseStatement statement, TreeBookmark model) {
        // id at 1, the four text columns at 2 to 5 through c() with start 1, and id again at 6 for
        // the WHERE. This matches the order in F().
        statement.g(1, model.id);

        c(statement, model, 1);

        statement.g(6, model.id);
    }

    @Override
    public final String y() {
        return "CREATE TABLE IF NOT EXISTS `TreeBookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookPath` TEXT, `bookName` TEXT, `navLabel` TEXT, `navPath` TEXT)";
    }

    @Override
    public final void s(DatabaseStatement statement, TreeBookmark model) {
        // Positions 1 to 5 match the column list and placeholders of x().
        statement.g(1, model.id);

        c(statement, model, 1);
    }

    @Override
    public final String x() {
        return "INSERT INTO `TreeBookmark`(`id`,`bookPath`,`bookName`,`navLabel`,`navPath`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String B() {
        // Omits `id` so the database assigns it under AUTOINCREMENT.
        return "INSERT INTO `TreeBookmark`(`bookPath`,`bookName`,`navLabel`,`navPath`) VALUES (?,?,?,?)";
    }

    @Override
    public final String F() {
        return "UPDATE `TreeBookmark` SET `id`=?,`bookPath`=?,`bookName`=?,`navLabel`=?,`navPath`=? WHERE `id`=?";
    }

    @Override
    public final void c(DatabaseStatement statement, TreeBookmark model, int start) {
        // start+1 to start+4 are the four text columns, in the order of B(). Start 0 suits B();
        // start 1 leaves room for id first.
        statement.d(start + 1, model.bookPath);
        statement.d(start + 2, model.bookName);
        statement.d(start + 3, model.navLabel);
        statement.d(start + 4, model.navPath);
    }

    @Override
    public final TreeBookmark q() {
        return new TreeBookmark();
    }

    @Override
    public final boolean f(TreeBookmark model, DatabaseWrapper wrapper) {
        // Short-circuits: an id of 0 or less is never queried and is reported as absent.
        return model.id > 0 &&
                SQLite.selectCountOf().from(TreeBookmark.class).where(k(model)).hasData(wrapper);
    }

    @Override
    public final void K(TreeBookmark model, Number newId) {
        // intValue() truncates, so a generated id above Integer.MAX_VALUE would wrap.
        model.id = newId.intValue();
    }

    @Override
    public final void n(FlowCursor cursor, TreeBookmark model) {
        // Column names must match y() exactly, since values are read by name.
        model.id = cursor.k("id");
        model.bookPath = cursor.n("bookPath");
        model.bookName = cursor.n("bookName");
        model.navLabel = cursor.n("navLabel");
        model.navPath = cursor.n("navPath");
    }

    @Override
    public final OperatorGroup k(TreeBookmark model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
