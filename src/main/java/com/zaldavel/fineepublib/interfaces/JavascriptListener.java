package com.zaldavel.fineepublib.interfaces;

/**
 * What the page script of EpubWebView hands back.
 */
public interface JavascriptListener {

    /**
     * The value of a script run by EpubWebView.executeJavascript, as JSON.
     */
    default void onJavascriptResult(String result) {
    }

    default void onTextSelected(String text) {
    }
}
