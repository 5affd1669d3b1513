/*
 * Forwards messages to NestedDetailAvtivity's onHandlerMessage and holds the screen through a
 * WeakReference, so a queued message does not keep it in memory. A message that arrives after the
 * screen is collected is dropped.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.handlers;

import android.os.Handler;
import android.os.Message;

import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedDetailAvtivity;

import java.lang.ref.WeakReference;

public class NestedBookDetailHandler extends Handler {
    private final WeakReference<NestedDetailAvtivity> activityRef;

    public NestedBookDetailHandler(NestedDetailAvtivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        NestedDetailAvtivity activity = activityRef.get();
        if (activity != null) {
            activity.onHandlerMessage(msg);
        }
    }
}
