// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One SQLite database file, NAME.db, and the tables it holds. A subclass declares its name,
 * version and tables (adapters) and its migrations. A prepackaged database is copied from the
 * asset NAME.db when its file does not exist yet.
 */
public abstract class DatabaseDefinition {

    private final String databaseName;
    private final int databaseVersion;
    private final boolean prepackaged;
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();

    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper database;

    protected DatabaseDefinition(String databaseName, int databaseVersion, boolean prepackaged) {
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.prepackaged = prepackaged;
    }

    protected void addModelAdapter(ModelAdapter<?> modelAdapter) {
        modelAdapters.add(modelAdapter);
    }

    /**
     * The migration runs when an older database is opened and upgraded to version or past it.
     */
    protected void addMigration(int version, AlterTableMigration<?> migration) {
        List<AlterTableMigration<?>> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    List<ModelAdapter<?>> getModelAdapters() {
        return modelAdapters;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            Context context = FlowManager.getContext();
            if (prepackaged) {
                copyPrepackagedDatabase(context);
            }
            openHelper = new OpenHelper(context);
            database = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return database;
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            database = null;
        }
    }

    private void copyPrepackagedDatabase(Context context) {
        File file = context.getDatabasePath(getDatabaseFileName());
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(getDatabaseFileName());
             OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot copy the prepackaged " + getDatabaseFileName(), e);
        }
        FlowLog.log(FlowLog.Level.I, "Copied the prepackaged " + getDatabaseFileName());
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, getDatabaseFileName(), null, databaseVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        /**
         * Creates the tables that are missing, then runs the migrations of the versions after
         * oldVersion up to newVersion, in order.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createTables(db);
            DatabaseWrapper wrapper = new DatabaseWrapper(db);
            for (Map.Entry<Integer, List<AlterTableMigration<?>>> entry : migrations.entrySet()) {
                if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                    for (AlterTableMigration<?> migration : entry.getValue()) {
                        migration.onPreMigrate();
                        migration.migrate(wrapper);
                    }
                }
            }
        }

        private void createTables(SQLiteDatabase db) {
            for (ModelAdapter<?> modelAdapter : modelAdapters) {
                db.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }
}
