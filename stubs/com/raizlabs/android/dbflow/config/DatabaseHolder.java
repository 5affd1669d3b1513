// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.config;

import java.util.List;

/**
 * The app's list of databases. FlowManager.init loads the app's subclass by the name
 * com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder, the name DBFlow's annotation
 * processor gives it.
 */
public abstract class DatabaseHolder {

    /**
     * A new instance of each database, which declares its tables.
     */
    public abstract List<DatabaseDefinition> getDatabaseDefinitions();
}
