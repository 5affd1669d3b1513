package com.raizlabs.android.dbflow.config;

import com.zaldavel.data.database.BookDatabase;
import com.zaldavel.data.database.LibraryDatabase;
import com.zaldavel.data.database.SectionDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * The app's databases, which FlowManager loads under this name (DBFlow's annotation processor
 * writes this class; it is not run here).
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    @Override
    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return Arrays.asList(new BookDatabase(), new SectionDatabase(), new LibraryDatabase());
    }
}
