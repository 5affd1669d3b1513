package com.zaldavel.androidofflinelibrary.ui.starter.tabbed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TabbedHandler extends Handler {

    /**
     * The only message code that handleCopyResult acts on.
     */
    public static final int MSG_COPY_COMPLETED = 1;

    /**
     * Held weakly so a queued copy message doesn't keep a finished activity in memory. If the
     * activity has been destroyed or collected, the message is dropped.
     */
    private final WeakReference<TabbedActivity> activityRef;

    public TabbedHandler(TabbedActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        TabbedActivity activity = activityRef.get();
        if (activity != null && !activity.isDestroyed()) {
            activity.handleCopyResult(msg);
        }
    }
}
