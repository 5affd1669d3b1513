/*
 * Gives other code a route back to the live EpubVerticalActivity so it can start the sidelong or
 * tabbed contents screen for a result. A static instance holds the activity through a
 * WeakReference. attach replaces that instance on every call, and detach clears it only for the
 * activity it currently holds. getInstance returns null before the first attach and after a
 * matching detach.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import android.content.Intent;

import java.lang.ref.WeakReference;

public class EpubVerticalDelegate {

    /**
     * Weak, so the delegate does not keep a destroyed activity in memory.
     */
    private WeakReference<EpubVerticalActivity> activityRef;
    private static EpubVerticalDelegate instance;

    private EpubVerticalDelegate() {}

    public static EpubVerticalDelegate getInstance() {
        return instance;
    }

    private void setActivity(final EpubVerticalActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private void clearActivityRef() {
        if (activityRef != null) activityRef.clear();
    }

    public EpubVerticalActivity getActivity() {
        return activityRef.get();
    }

    public static void attach(final EpubVerticalActivity activity) {
        instance = new EpubVerticalDelegate();
        instance.setActivity(activity);
    }

    public static void detach(final EpubVerticalActivity activity) {

        // A late detach from an activity that was already replaced is ignored. For example, if
        // activity A is destroyed after activity B has attached, detach(A) leaves B's delegate in
        // place.
        if (instance == null || activity == null)
            return;

        if (!activity.equals(getInstance().activityRef.get()))
            return;

        instance.clearActivityRef();
        instance = null;
    }

    public void openSidelong(final String bookAddress) {
        Intent intent = new Intent(activityRef.get(), EpubSidelongActivity.class);
        intent.putExtra("book_address", bookAddress);
        // Both launches use the same request code, 12. The calling activity therefore tells the
        // screens' answers apart by their result extras.
        activityRef.get().startActivityForResult(intent, 12);
    }

    public void openTocTabbed(final String bookAddress) {

        Intent intent = new Intent(activityRef.get(), EpubTocTabbedActivity.class);
        intent.putExtra("book_address", bookAddress);
        activityRef.get().startActivityForResult(intent, 12);
    }
}
