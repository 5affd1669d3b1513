package com.zaldavel.data.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.zaldavel.data.database.models.DBSection_Table;

/**
 * The sections of the books, sections_list.db. It ships in the assets and is copied on first
 * open; its version is the one AndroidApplication keeps for it.
 */
public class SectionDatabase extends DatabaseDefinition {

    public SectionDatabase() {
        super("sections_list", 1, true);
        addModelAdapter(new DBSection_Table(this));
    }
}
