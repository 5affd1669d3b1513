package com.zaldavel.fineepublib.interfaces;

import android.net.Uri;
import android.webkit.WebResourceResponse;

/**
 * Page and link events of EpubWebView. The slider's page (EpubFragment) and the old viewer
 * (EpubViewerActivity) name some of them differently: where two names mean one event, the web
 * view calls the newer name and its default passes the event on under the older name, so each
 * implementor gets it under the name it overrides. Every event has a default, since neither
 * implementor handles them all.
 */
public interface EpubListener {

    /**
     * A resource the page asks for. Null lets the web view serve it from its book.
     */
    default WebResourceResponse shouldInterceptRequest(String url) {
        return interceptResourceRequest(url);
    }

    default WebResourceResponse interceptResourceRequest(String url) {
        return null;
    }

    /**
     * A link to a place in the book was followed; the web view goes there next.
     */
    default void onInternalLinkClicked(Uri uri) {
    }

    /**
     * A link out of the book was followed; the web view does not load it.
     */
    default void onExternalLinkClicked(Uri uri) {
        onLinkClicked(uri.toString());
    }

    default void onLinkClicked(String url) {
    }

    /**
     * A mailto: link was followed, with the address it names.
     */
    default void onMailLink(String mail) {
    }

    /**
     * The web view was told to go to uri, which may be a place inside the chapter it shows.
     */
    default void onNavigate(Uri uri) {
    }

    /**
     * Following a link or a navigateTo call loaded another chapter.
     */
    default void onNavigateToUri(Uri chapterUri) {
    }

    default void onLoadStarted() {
    }

    default void onLoadFinished() {
        onPageFinished();
    }

    default void onPageFinished() {
    }

    /**
     * The top of the book's first chapter was reached.
     */
    default void onStartOfBook() {
        showStartOfBookMessage();
    }

    default void showStartOfBookMessage() {
    }

    /**
     * The bottom of the book's last chapter was reached.
     */
    default void onEndOfBook() {
        showEndOfBookMessage();
    }

    default void showEndOfBookMessage() {
    }
}
