/*
 * Robolectric tests of the two reader web views. They check what each view loads, which resource
 * requests it answers itself or passes on, and which listener calls its link, chapter, page and
 * tap events reach. EpubWebView30 gets listeners implemented under their older method names, and
 * every call is recorded in one ordered list. BaseWebView gets only a tap listener under the newer
 * names. Robolectric shadows record the last loaded URL, data or script in place of rendering, and
 * requests from the request helper are handed straight to each view's WebViewClient.
 */
package com.zaldavel.fineepublib.epubviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.jsepub.webview.BaseWebView;
import com.zaldavel.fineepublib.interfaces.EpubListener;
import com.zaldavel.fineepublib.interfaces.EpubProgressListener;
import com.zaldavel.fineepublib.interfaces.EpubTapListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    /**
     * Relative to the working directory of the test run; points at the bundled epubs.
     */
    private static final String BOOKS = "src/main/assets/books/";

    /**
     * The old viewer's listener names: the web view's events reach them through the defaults of
     * the newer names.
     */
    private static class OldViewerListener implements EpubListener, EpubProgressListener, EpubTapListener {
        /**
         * Each callback appends one line here. The test compares the whole list, so both which
         * callbacks fire and their order count.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public WebResourceResponse interceptResourceRequest(String url) {
            events.add("intercept " + url);
            // Records the request and returns null, leaving the view to answer it.
            return null;
        }

        @Override
        public void onLinkClicked(String url) {
            events.add("link " + url);
        }

        @Override
        public void onNavigateToUri(Uri chapterUri) {
            // Records the manifest href, so a fragment on the chapter URI does not appear in the
            // event.
            events.add("chapter " + Book.toManifestHref(chapterUri));
        }

        @Override
        public void onPageCountChanged(int lastPage) {
            events.add("last page " + lastPage);
        }

        @Override
        public void onProgressUpdate(int position, int totalPages) {
            events.add("page " + position + "/" + totalPages);
        }

        @Override
        public void onTapToggleBars() {
            events.add("tap");
        }

        @Override
        public WebView.HitTestResult getHitTestResult() {
            return null;
        }
    }

    @Test
    public void epubWebViewLoadsChaptersAndReportsUnderTheOldViewersNames() throws IOException {
        // Built with the Robolectric Application as its context.
        EpubWebView webView = new EpubWebView30(RuntimeEnvironment.getApplication());
        OldViewerListener listener = new OldViewerListener();
        webView.setEpubListener(listener);
        webView.setProgressListener(listener);
        webView.setTapListener(listener);
        // book1 has three spine chapters. The events 'last page 2' and 'page 1/3' reach the
        // listener before the intercepted request, so they come from this call or from
        // loadChapter.
        webView.setBook(BOOKS + "book1.epub");

        // The second spine entry, index 1, turned into the resource URI the view loads.
        Uri second = Book.toResourceUri(webView.getBook().getSpine().get(1).getHref());
        webView.loadChapter(second);
        // The view loaded the resource URI itself rather than inline data.
        assertEquals(second.toString(), shadowOf(webView).getLastLoadedUrl());

        // the listener serves nothing, so the web view serves the page from its book
        WebResourceResponse image = webView.getWebViewClient().shouldInterceptRequest(webView,
                request(Book.toResourceUri("OEBPS/Images/cover.png")));
        assertEquals("image/png", image.getMimeType());
        assertNotNull(image.getData());

        // An outside URL ends up in onLinkClicked, the older name for the link callback.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/");
        // This in-book link and the navigateTo call below add only one 'page 2/3' and one
        // 'chapter' event between them, for chapter3, index 2 of three.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, Book.toResourceUri("OEBPS/Text/chapter3.xhtml#top").toString());
        assertTrue(webView.navigateTo(Book.toResourceUri("OEBPS/Text/chapter3.xhtml#top")));
        // The current chapter drops the fragment, which reaches the page instead as a
        // navigateToHashTag call.
        assertEquals(Book.toResourceUri("OEBPS/Text/chapter3.xhtml"), webView.currentChapterUri);
        assertEquals("navigateToHashTag('top');", shadowOf(webView).getLastEvaluatedJavascript());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        webView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Runs a second of posted main-looper work, so any delayed tap handling has finished
        // before the events are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(List.of("last page 2", "page 1/3",
                "intercept " + Book.toResourceUri("OEBPS/Images/cover.png"),
                "link https://example.org/",
                "page 2/3", "chapter OEBPS/Text/chapter3.xhtml",
                "tap"), listener.events);
    }

    @Test
    public void baseWebViewShowsPageRunsScriptAndServesBookThenAssets() throws IOException {
        BaseWebView webView = new BaseWebView(RuntimeEnvironment.getApplication());
        List<String> taps = new ArrayList<>();
        // Implemented under the newer names: onLinkTap receives outside links and onAnchorTap
        // receives in-book ones.
        webView.setTapListener(new EpubTapListener() {
            @Override
            public WebView.HitTestResult getHitTestResult() {
                return null;
            }

            @Override
            public void onLinkTap(String url) {
                taps.add("link " + url);
            }

            @Override
            public void onAnchorTap(String url) {
                taps.add("anchor " + url);
            }
        });
        // This view takes an opened Book rather than a path.
        webView.setBook(new Book(BOOKS + "book2.epub"));

        // Content goes in through loadDataWithBaseURL, as the shadow records.
        webView.loadContent("<html><body>page</body></html>");
        assertEquals("<html><body>page</body></html>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // The javascript: prefix is stripped and the rest is passed to evaluateJavascript.
        webView.loadJavascript("javascript:navigateToHashTag('s1');");
        assertEquals("navigateToHashTag('s1');", shadowOf(webView).getLastEvaluatedJavascript());

        // A path inside the book is served from the book with its CSS type.
        WebResourceResponse own = webView.getWebViewClient().shouldInterceptRequest(webView,
                request(Book.toResourceUri("OEBPS/Styles/Style0001.css")));
        assertEquals("text/css", own.getMimeType());
        // This stylesheet comes from the app's assets and is recognised by its .search_highlight
        // rule.
        WebResourceResponse fromAssets = webView.getWebViewClient().shouldInterceptRequest(webView,
                request(Book.toResourceUri("OEBPS/css/ZaldavelStyle22.css")));
        assertTrue(new String(fromAssets.getData().readAllBytes()).contains(".search_highlight"));
        // A request outside the book's host gets null, so the web view loads it itself.
        assertNull(webView.getWebViewClient().shouldInterceptRequest(webView, request(Uri.parse("https://example.org/a.css"))));

        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/");
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, Book.toResourceUri("OEBPS/Text/chapter1.xhtml#s2").toString());
        // The in-book link reaches onAnchorTap with its fragment kept, and the outside one reaches
        // onLinkTap.
        assertEquals(List.of("link https://example.org/",
                "anchor " + Book.toResourceUri("OEBPS/Text/chapter1.xhtml#s2")), taps);
    }

    /**
     * A GET request for shouldInterceptRequest in which only the URL varies. It reports no main
     * frame, redirect, gesture or headers.
     */
    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return url;
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
