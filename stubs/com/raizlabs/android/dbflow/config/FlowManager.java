// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the context and the app's databases, and finds the adapter (and so the database) of a
 * model class.
 */
public final class FlowManager {

    private static final String DATABASE_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static List<DatabaseDefinition> databases = Collections.emptyList();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Loads the app's databases (closing those of an earlier init) and, when the config asks, opens
     * them.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        for (DatabaseDefinition database : databases) {
            database.close();
        }
        config = flowConfig;
        databases = loadDatabaseHolder().getDatabaseDefinitions();
        modelAdapters.clear();
        for (DatabaseDefinition database : databases) {
            for (ModelAdapter<?> modelAdapter : database.getModelAdapters()) {
                modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
            }
        }
        if (flowConfig.openDatabasesOnInit()) {
            for (DatabaseDefinition database : databases) {
                database.getWritableDatabase();
            }
        }
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not run");
        }
        return config.getContext();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> modelAdapter = (ModelAdapter<T>) modelAdapters.get(table);
        if (modelAdapter == null) {
            throw new IllegalArgumentException("No table is declared for " + table.getName());
        }
        return modelAdapter;
    }

    private static DatabaseHolder loadDatabaseHolder() {
        try {
            return (DatabaseHolder) Class.forName(DATABASE_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + DATABASE_HOLDER, e);
        }
    }
}
