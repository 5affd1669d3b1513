package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (Firebase) that the screens report their events to. The
 * service is not part of this build, so an event is only written to the log.
 */
public class CustomEvenetFirebase {

    public void logEvent(String eventName, Context context) {
        Log.i("CustomEvenetFirebase", eventName + " from " + context.getClass().getSimpleName());
    }
}
