// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/**
 * The library's log: messages below the minimum level are dropped.
 */
public final class FlowLog {

    private static final String TAG = "FlowLog";

    private static Level minimumLevel = Level.I;

    public enum Level {
        I(Log.INFO), W(Log.WARN);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private FlowLog() {
    }

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    static void log(Level level, String message) {
        if (level.compareTo(minimumLevel) >= 0) {
            Log.println(level.priority, TAG, message);
        }
    }
}
