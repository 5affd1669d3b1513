package com.zaldavel.fineepublib.epubviewer.jsepub.client;

import android.graphics.Picture;
import android.webkit.WebView;

/**
 * Set on a BaseWebView with setPictureListener: each time the page has drawn a new picture (its
 * content laid out, so its height is known), the listener hears onPictureDrawn.
 */
@SuppressWarnings("deprecation")
public class JsPictureListener implements WebView.PictureListener {

    private WebViewPictureListener listener;

    public JsPictureListener(WebViewPictureListener listener) {
        this.listener = listener;
    }

    /**
     * Null stops the calls, e.g. once the listener's view is gone.
     */
    public void setListener(WebViewPictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNewPicture(WebView view, Picture picture) {
        if (listener != null) {
            listener.onPictureDrawn();
        }
    }

    public interface WebViewPictureListener {
        void onPictureDrawn();
    }
}
