package com.zaldavel.fineepublib.epubviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.interfaces.EpubListener;
import com.zaldavel.fineepublib.interfaces.EpubProgressListener;
import com.zaldavel.fineepublib.interfaces.EpubSwipeListener;
import com.zaldavel.fineepublib.interfaces.EpubTapListener;
import com.zaldavel.fineepublib.interfaces.JavascriptListener;

import java.io.IOException;

/**
 * The web view of the old viewer and of the slider's pages. It loads a chapter of its book by
 * the chapter's Uri (Book.toResourceUri); what the page asks for is served by the EpubListener, or
 * from the book when the listener serves nothing. Each loaded chapter runs the page script and
 * the theme of visionMode. Events go to the listeners that are set.
 */
public class EpubWebView extends WebView {

    private static final String JAVASCRIPT_SCHEME = "javascript:";
    private static final String MAILTO_SCHEME = "mailto:";

    /**
     * The chapter shown, without fragment.
     */
    public Uri currentChapterUri;
    /**
     * Style settings the old viewer keeps for the book; only fontSize (the text zoom in percent,
     * empty for the default) and visionMode act on the page here.
     */
    public int fontChangeMode = 23;
    public int lineSpaceChangeMode = 33;
    public String fontSize = "";
    public String lineSpaceSize = "";
    /**
     * The page's theme: 40 (and 41) the original, 42 to 44 jsTheme_2 to jsTheme_4.
     */
    public int visionMode = 40;
    /**
     * Set once the page is zoomed; the old viewer resets it on back.
     */
    public boolean isZoomed = false;
    public boolean isSingleColumn = true;
    public WebSettings settings;

    private Book book;
    private EpubListener epubListener;
    private EpubProgressListener progressListener;
    private EpubTapListener tapListener;
    private EpubSwipeListener swipeListener;
    private JavascriptListener javascriptListener;
    private GestureDetector gestureDetector;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public EpubWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public EpubWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setWebViewClient(new ChapterClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(newProgress);
                }
            }
        });
        addJavascriptInterface(new PageBridge(), "EpubBridge");
        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    /**
     * @throws IOException when the file is no readable EPUB
     */
    public void setBook(String path) throws IOException {
        setBook(new Book(path));
    }

    public void setBook(Book book) {
        this.book = book;
        if (progressListener != null && book != null) {
            progressListener.onPageCountChanged(book.getChapterCount() - 1);
        }
    }

    public Book getBook() {
        return book;
    }

    /**
     * Shows the chapter of uri, at uri's fragment if it has one, and reports which chapter of the
     * book it is.
     */
    public void loadChapter(Uri uri) {
        if (uri == null) {
            return;
        }
        currentChapterUri = uri.buildUpon().fragment(null).build();
        if (fontSize != null && fontSize.matches("\\d+")) {
            settings.setTextZoom(Integer.parseInt(fontSize));
        }
        loadUrl(uri.toString());
        int index = chapterIndex(currentChapterUri);
        if (progressListener != null && index >= 0) {
            progressListener.onPageChanged(index, book.getChapterCount());
        }
    }

    /**
     * Goes to a chapter of the book, or to a place in one: another chapter is loaded (and
     * reported with onNavigateToUri), a place in the chapter shown is scrolled to.
     *
     * @return false when uri is no chapter of the book
     */
    public boolean navigateTo(Uri uri) {
        if (epubListener != null) {
            epubListener.onNavigate(uri);
        }
        if (uri == null || chapterIndex(uri) < 0) {
            return false;
        }
        Uri chapterUri = uri.buildUpon().fragment(null).build();
        if (currentChapterUri == null
                || !Book.toManifestHref(chapterUri).equalsIgnoreCase(Book.toManifestHref(currentChapterUri))) {
            loadChapter(uri);
            if (epubListener != null) {
                epubListener.onNavigateToUri(chapterUri);
            }
        } else if (uri.getFragment() != null) {
            executeJavascript("navigateToHashTag('" + uri.getFragment().replace("\\", "\\\\").replace("'", "\\'") + "');");
        }
        return true;
    }

    private int chapterIndex(Uri uri) {
        if (book == null) {
            return -1;
        }
        String href = Book.toManifestHref(uri);
        for (int i = 0; i < book.getChapterCount(); i++) {
            if (book.getSpine().get(i).getHref().equalsIgnoreCase(href)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs a script on the page, written with or without a leading "javascript:"; its value goes
     * to the JavascriptListener.
     */
    public void executeJavascript(String script) {
        evaluateJavascript(script.startsWith(JAVASCRIPT_SCHEME) ? script.substring(JAVASCRIPT_SCHEME.length()) : script,
                value -> {
                    if (javascriptListener != null) {
                        javascriptListener.onJavascriptResult(value);
                    }
                });
    }

    /**
     * Raises the text zoom by step percent; fontSize keeps the new zoom.
     */
    public void enlargeText(int step) {
        settings.setTextZoom(settings.getTextZoom() + step);
        fontSize = String.valueOf(settings.getTextZoom());
    }

    /**
     * Lowers the text zoom by step percent, not below step; fontSize keeps the new zoom.
     */
    public void shrinkText(int step) {
        settings.setTextZoom(Math.max(settings.getTextZoom() - step, step));
        fontSize = String.valueOf(settings.getTextZoom());
    }

    public void pause() {
        onPause();
    }

    public void setEpubListener(EpubListener epubListener) {
        this.epubListener = epubListener;
    }

    public void removeEpubListener() {
        this.epubListener = null;
    }

    public void setProgressListener(EpubProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void removeProgressListener() {
        this.progressListener = null;
    }

    public void setTapListener(EpubTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void removeTapListener() {
        this.tapListener = null;
    }

    public void setJavascriptListener(JavascriptListener javascriptListener) {
        this.javascriptListener = javascriptListener;
    }

    public void removeJavascriptListener() {
        this.javascriptListener = null;
    }

    public void setSwipeListener(EpubSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Height of the page's content in screen pixels, the unit of getScrollY.
     */
    private int getPageContentHeight() {
        return Math.round(getContentHeight() * getResources().getDisplayMetrics().density);
    }

    private boolean isAtBottom() {
        return getScrollY() + getHeight() >= getPageContentHeight() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Reaching the top or the bottom of the page is reported, and of the first or last chapter
     * also as the start or end of the book.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == oldt || book == null || getPageContentHeight() == 0) {
            return;
        }
        int index = chapterIndex(currentChapterUri);
        if (t == 0) {
            if (progressListener != null) progressListener.onPageTopReached();
            if (epubListener != null && index == 0) epubListener.onStartOfBook();
        } else if (isAtBottom()) {
            if (progressListener != null) progressListener.onPageBottomReached();
            if (epubListener != null && index == book.getChapterCount() - 1) epubListener.onEndOfBook();
        }
    }

    /**
     * The theme of visionMode, as the page script names it.
     */
    private String themeScript() {
        switch (visionMode) {
            case 42:
                return "jsTheme_2();";
            case 43:
                return "jsTheme_3();";
            case 44:
                return "jsTheme_4();";
            default:
                return "jsThemeOriginal();";
        }
    }

    private class ChapterClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            WebResourceResponse response = epubListener == null ? null : epubListener.shouldInterceptRequest(url);
            if (response == null && book != null && url.startsWith(Book.toResourceUri("").toString())) {
                ResourceResponse resource = book.fetch(request.getUrl());
                response = resource == null ? new WebResourceResponse("text/plain", "UTF-8", null)
                        : new WebResourceResponse(resource.getMimeType(), "UTF-8", resource.getData());
            }
            return response;
        }

        /**
         * A mailto link, a link out of the book and one into it are each reported; only the last
         * is followed, with navigateTo.
         */
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (url.startsWith(MAILTO_SCHEME)) {
                if (epubListener != null) epubListener.onMailLink(url.substring(MAILTO_SCHEME.length()));
            } else if (url.startsWith(Book.toResourceUri("").toString())) {
                if (epubListener != null) epubListener.onInternalLinkClicked(uri);
                navigateTo(uri);
            } else {
                if (epubListener != null) epubListener.onExternalLinkClicked(uri);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (epubListener != null) epubListener.onLoadStarted();
            if (progressListener != null) progressListener.showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            evaluateJavascript(Book.readPageScript(getContext()) + "\n" + themeScript(), null);
            if (epubListener != null) epubListener.onLoadFinished();
            if (progressListener != null) progressListener.hideLoadingIndicator();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (progressListener != null) progressListener.forceHideLoadingIndicator();
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            isZoomed = true;
            isSingleColumn = false;
        }
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) tapListener.onTap();
            return tapListener != null;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (tapListener != null) tapListener.onDoubleTap();
            return tapListener != null;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (tapListener != null) tapListener.onLongPress();
        }

        /**
         * A mostly horizontal fling is a swipe and a page turn (to the right goes forward: the
         * book reads right to left); a vertical one turns the page only at the page's end it
         * moves towards.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    if (tapListener != null) tapListener.onSwipeRight();
                    return swipeListener != null && swipeListener.goNextHorizontal();
                }
                if (tapListener != null) tapListener.onSwipeLeft();
                return swipeListener != null && swipeListener.goPreviousHorizontal();
            }
            if (swipeListener == null) {
                return false;
            }
            if (velocityY < 0 && isAtBottom()) {
                return swipeListener.goNextVertical();
            }
            if (velocityY > 0 && getScrollY() == 0) {
                return swipeListener.goPreviousVertical();
            }
            return false;
        }
    }

    /**
     * Called by the page script, on a thread of the web view.
     */
    private class PageBridge {

        @JavascriptInterface
        public void onTextSelected(final String text) {
            mainHandler.post(() -> {
                if (javascriptListener != null) {
                    javascriptListener.onTextSelected(text);
                }
            });
        }
    }
}
