// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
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
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public abstract Number getAutoIncrementingId(T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** The values of getUpdateStatementQuery(). */
    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    /** The values of getCompiledStatementQuery(). */
    public abstract void bindToStatement(DatabaseStatement statement, T model);

    /** The values of getInsertStatementQuery(), from index start + 1. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract void updateAutoIncrement(T model, Number id);

    /** The insert that names the id. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    /** The insert that leaves the id to AUTOINCREMENT. */
    public abstract String getInsertStatementQuery();

    public abstract String getCreationQuery();

    /** Quoted. */
    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Class<T> getModelClass();

    public abstract ModelSaver<T> createSingleModelSaver();
}
