// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * What FlowManager.init starts with: the application context and whether the databases are opened
 * at once.
 */
public final class FlowConfig {

    private final Context context;
    private final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    Context getContext() {
        return context;
    }

    boolean openDatabasesOnInit() {
        return openDatabasesOnInit;
    }

    public static final class Builder {

        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Opens every database in FlowManager.init, which also copies the prepackaged ones from
         * the assets.
         */
        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
