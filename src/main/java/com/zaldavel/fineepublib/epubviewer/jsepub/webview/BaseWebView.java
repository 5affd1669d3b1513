package com.zaldavel.fineepublib.epubviewer.jsepub.webview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.interfaces.EpubScrollListener;
import com.zaldavel.fineepublib.interfaces.EpubTapListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * The web view of the vertical reader. It shows one chapter page made by Book.readContent (whose
 * base element points its relative links at the chapter) and serves what the page asks for from
 * the book, or, for a file the book lacks, from the app's assets. Taps, links and scrolling go to
 * the listeners; setPictureListener (WebView's) takes a JsPictureListener for the page's draws.
 */
public class BaseWebView extends WebView {

    private static final String JAVASCRIPT_SCHEME = "javascript:";

    private Book book;
    private EpubTapListener tapListener;
    private EpubScrollListener scrollListener;
    private GestureDetector gestureDetector;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // the reader's background (its theme) shows behind the page
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new PageClient());
        gestureDetector = new GestureDetector(context, new TapDetector());
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setTapListener(EpubTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setScrollListener(EpubScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void loadContent(String html) {
        loadDataWithBaseURL(Book.toResourceUri("").toString(), html, "text/html", "UTF-8", null);
    }

    /**
     * Runs a call of the page script, written with or without a leading "javascript:".
     */
    public void loadJavascript(String script) {
        evaluateJavascript(script.startsWith(JAVASCRIPT_SCHEME) ? script.substring(JAVASCRIPT_SCHEME.length()) : script, null);
    }

    /**
     * Height of the page's content in screen pixels, the unit of getScrollY; 0 until it is laid out.
     */
    public int getPageContentHeight() {
        return Math.round(getContentHeight() * getResources().getDisplayMetrics().density);
    }

    /**
     * The scroll position of a fraction (0 to 1) of the page's height.
     */
    public int getScrollYForPercent(float percent) {
        return Math.round(percent * getPageContentHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    /**
     * A resource of the book; else, for a path under the book's Uri that the book lacks, the asset
     * with the same path or the longest tail of it that exists (so "OEBPS/css/a.css" may be the
     * asset "css/a.css"); else an empty response.
     */
    private WebResourceResponse loadResource(Uri uri) {
        if (!uri.toString().startsWith(Book.toResourceUri("").toString())) {
            return null;
        }
        ResourceResponse resource = book == null ? null : book.fetch(uri);
        if (resource != null) {
            return new WebResourceResponse(resource.getMimeType(), "UTF-8", resource.getData());
        }
        String tail = Uri.decode(Book.toManifestHref(uri));
        while (!tail.isEmpty()) {
            try {
                InputStream asset = getContext().getAssets().open(tail);
                return new WebResourceResponse(URLConnection.guessContentTypeFromName(tail), "UTF-8", asset);
            } catch (IOException e) {
                int slash = tail.indexOf('/');
                tail = slash < 0 ? "" : tail.substring(slash + 1);
            }
        }
        return new WebResourceResponse("text/plain", "UTF-8", null);
    }

    private class PageClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return loadResource(request.getUrl());
        }

        /**
         * No link is followed inside the page: it is reported, as a place in the book or as a link
         * out of it.
         */
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (tapListener != null) {
                if (url.startsWith(Book.toResourceUri("").toString())) {
                    tapListener.onAnchorTap(url);
                } else {
                    tapListener.onLinkTap(url);
                }
            }
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (tapListener == null) {
                return false;
            }
            tapListener.onRecreateRequested(detail.didCrash() ? "crashed" : "killed");
            return true;
        }
    }

    private class TapDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * A tap on a link is left to the link; one on an image is onImageTap, any other onTap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener == null) {
                return false;
            }
            HitTestResult hit = tapListener.getHitTestResult();
            int type = hit == null ? HitTestResult.UNKNOWN_TYPE : hit.getType();
            if (type == HitTestResult.SRC_ANCHOR_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return false;
            }
            if (type == HitTestResult.IMAGE_TYPE && hit.getExtra() != null) {
                tapListener.onImageTap(Uri.parse(hit.getExtra()));
            } else {
                tapListener.onTap();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onLongPress();
            }
        }
    }
}
