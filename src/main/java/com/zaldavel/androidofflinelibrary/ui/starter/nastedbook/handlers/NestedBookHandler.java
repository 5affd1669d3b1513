package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.handlers;

import android.os.Handler;
import android.os.Message;

import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedBookActivity;

import java.lang.ref.WeakReference;

/**
 * Passes copy-finished messages to the activity, holding it weakly so a pending message cannot
 * keep it alive. Messages are dropped once it is destroyed or collected.
 */
public class NestedBookHandler extends Handler {
    private final WeakReference<NestedBookActivity> activityRef;

    public NestedBookHandler(NestedBookActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        NestedBookActivity activity = activityRef.get();
        if (activity != null && !activity.isDestroyed()) {
            activity.onCopyComplete(msg);
        }
    }
}
