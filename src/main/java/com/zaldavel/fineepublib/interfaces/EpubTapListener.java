package com.zaldavel.fineepublib.interfaces;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Touches on a page of EpubWebView or BaseWebView. A single tap is one event under three names:
 * onTap (the vertical reader), onSingleTap (the slider), onTapToggleBars (the old viewer); the web
 * views call onTap, and each default passes it on to the older name.
 */
public interface EpubTapListener {

    /**
     * What lies under the touch; a tap on an image is reported as onImageTap when this says so.
     * Null when the implementor does not tell.
     */
    WebView.HitTestResult getHitTestResult();

    default void onTap() {
        onSingleTap();
    }

    default void onSingleTap() {
        onTapToggleBars();
    }

    default void onTapToggleBars() {
    }

    default void onDoubleTap() {
    }

    default void onLongPress() {
    }

    /**
     * The finger moved from right to left.
     */
    default void onSwipeLeft() {
    }

    /**
     * The finger moved from left to right.
     */
    default void onSwipeRight() {
    }

    default void onImageTap(Uri imageUri) {
    }

    /**
     * A link out of the book was tapped.
     */
    default void onLinkTap(String url) {
    }

    /**
     * A link to a place in the book was tapped.
     */
    default void onAnchorTap(String url) {
    }

    /**
     * The page's renderer is gone and the screen must be built again.
     */
    default void onRecreateRequested(String reason) {
    }
}
