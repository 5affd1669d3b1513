// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, with the member names they use.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps a model class to its table. The app's `_Table` classes implement it; the library reads,
 * writes and deletes rows only through these members.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = t();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    /** getAutoIncrementingId */
    public abstract Number v(T model);

    /** getPrimaryConditionClause */
    public abstract OperatorGroup k(T model);

    /** bindToUpdateStatement: the values of F() */
    public abstract void a(DatabaseStatement statement, T model);

    /** bindToStatement: the values of x() */
    public abstract void s(DatabaseStatement statement, T model);

    /** bindToInsertStatement: the values of B(), from index start + 1 */
    public abstract void c(DatabaseStatement statement, T model, int start);

    /** exists */
    public abstract boolean f(T model, DatabaseWrapper wrapper);

    /** loadFromCursor */
    public abstract void n(FlowCursor cursor, T model);

    /** updateAutoIncrement */
    public abstract void K(T model, Number id);

    /** getCompiledStatementQuery: the insert that names the id */
    public abstract String x();

    /** getUpdateStatementQuery */
    public abstract String F();

    /** getInsertStatementQuery: the insert that leaves the id to AUTOINCREMENT */
    public abstract String B();

    /** getCreationQuery */
    public abstract String y();

    /** getTableName, quoted */
    public abstract String b();

    /** newInstance */
    public abstract T q();

    /** getModelClass */
    public abstract Class<T> h();

    /** createSingleModelSaver */
    public abstract ModelSaver<T> t();
}
