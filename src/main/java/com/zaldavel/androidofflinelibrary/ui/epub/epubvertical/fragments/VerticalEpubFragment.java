/*
 * Shows one book item as a vertically scrolling web page inside the reader. On view creation it
 * asks the presenter to load the item's text, and the presenter hands the HTML back through
 * showContent. showContent builds a fresh web view and adds it under the progress bar. The web
 * view then calls back for drawing, taps and scrolls. The first draw restores the search hit or
 * the last read position and records the page height, and each scroll turns the offset into a
 * book-wide percent that is sent to the host activity. Style callbacks from the reader settings
 * become JavaScript calls on the loaded page.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalDelegate;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.LocalWebView;
import com.zaldavel.domain.entity.DisplayErab;
import com.zaldavel.domain.preferences.PrefManagerSync;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.jsepub.client.JsPictureListener;
import com.zaldavel.fineepublib.epubviewer.jsepub.webview.BaseWebView;
import com.zaldavel.fineepublib.interfaces.EpubScrollListener;
import com.zaldavel.fineepublib.interfaces.EpubTapListener;
import com.orhanobut.logger.Logger;

import java.util.Locale;

public class VerticalEpubFragment extends
        BaseFragment<VerticalEpubPresenter.View, VerticalEpubPresenter> implements VerticalEpubPresenter.View,
        JsPictureListener.WebViewPictureListener, StyleListener, EpubTapListener, EpubScrollListener {

    /**
     * Null until showContent runs, so the methods that use it without a check (volumeUp,
     * volumeDown, the style callbacks, getHitTestResult) must only be called after the content has
     * arrived.
     */
    private BaseWebView webView;

    @BindView(R.id.load_progress_bar_vertical)
    ProgressBar loadProgressBar;

    @BindView(R.id.vertical_epub_root)
    FrameLayout rootLayout;

    /**
     * Read from the arguments in onViewCreated; its href names the resource the presenter loads.
     */
    private ManifestItem manifestItem;

    /**
     * Index of this item in the book. It is compared with the last-seen index to decide whether
     * this page restores the saved position or jumps to a search hit.
     */
    private int positionIndex;

    /**
     * Cleared on the first onPictureDrawn, so position restore and the height read happen once for
     * this fragment.
     */
    private boolean firstLoad = true;
    /**
     * Pixels moved per volume key press.
     */
    private int scrollStep = 100;
    /**
     * Page height taken on the first draw. It stays 0 before that, which makes volumeDown do
     * nothing.
     */
    private int contentHeight = 0;
    /**
     * Anchor to jump to on the next draw; cleared once used.
     */
    private String pendingHashTag;

    /**
     * Raw HTML as received, kept before any diacritics are stripped for display.
     */
    String pageHtml;

    /**
     * These argument keys are the ones onViewCreated reads back, so both sides must change together.
     */
    public static VerticalEpubFragment newInstance(ManifestItem manifestItem, int positionIndex) {
        Bundle args = new Bundle();
        args.putParcelable("manifest_item", manifestItem);
        args.putInt("position_item", positionIndex);
        VerticalEpubFragment fragment = new VerticalEpubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created for each web view in showContent and detached in onDestroyView, so drawing callbacks
     * stop reaching this fragment.
     */
    protected JsPictureListener pictureListener;


    private void navigateToHashTag(String hashTag) {
        // The hash tag is placed inside single quotes in the script, so it must not itself contain
        // a single quote.
        String url = String.format(Locale.US, "javascript:navigateToHashTag('%s');", hashTag);
        webView.loadJavascript(url);
    }

    private void restoreLastPosition() {
        // Acts only on the item the reader last saw, so other pages stay at the top. The web view
        // turns the saved percent into a pixel offset, and that same offset updates the book
        // percent.
        if (EpubVerticalDelegate.getInstance().getActivity().getBookInfo().getLastSeenIndex() == positionIndex) {
            int scrollY = webView.getScrollYForPercent(
                    EpubVerticalDelegate.getInstance().getActivity().getBookInfo().getLastSeenPercent());
            webView.scrollTo(0, scrollY);
            onScroll(scrollY);
            setBookPercent(scrollY);
        }
    }

    private void scrollToSearchResult() {
        SearchInfoHolder searchInfoHolder = EpubVerticalDelegate.getInstance().getActivity().getSearchInfoHolder();
        if (searchInfoHolder == null || webView == null)
            return;
        int pageNumber = searchInfoHolder.getPageNumber();
        // The page number is sent as a string, e.g. page 3 gives scrollToSearchResult('search_3').
        String url = String.format(Locale.US, "scrollToSearchResult('search_%d');", pageNumber);
        webView.loadJavascript(url);
    }

    private void setBookPercent(int scrollY) {
        Logger.d("setBookPercent: %d", scrollY);
        if (webView != null) {
            // The presenter maps the offset to a book-wide percent. It returns -1 when no book is
            // loaded, and a non-positive result is not forwarded, so the activity keeps its last
            // value.
            float percent = presenter.getPercentForPosition(scrollY,
                    webView.getPageContentHeight());
            if (percent > 0)
                EpubVerticalDelegate.getInstance().getActivity().setBookPercent(percent);
        }
    }

    private void setLoadingVisible(boolean visible) {
        // Returns early when the views are not bound, e.g. before binding or after it is cleared.
        if (loadProgressBar == null)
            return;

        if (visible) {
            loadProgressBar.setVisibility(View.VISIBLE);
            loadProgressBar.animate()
                    .setDuration(200)
                    .alpha(1)
                    .start();
        } else {
            loadProgressBar.animate()
                    .setDuration(200)
                    .alpha(0)
                    .start();
            loadProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Picks the script argument by text type: types containing "arabic" pass the value as is,
     * "france" adds fr, and any other type adds pr. For example, attr 1.5 with a France type calls
     * setLineHeight('1.5fr'). The five callbacks below use the same suffix rule. type must not be
     * null, since contains is called on it.
     */
    @Override
    public void onLineHeightChanged(String attr, String type) {
        String url = String.format(Locale.US, "javascript:setLineHeight('%s');", attr);
        if (type.contains("arabic"))
            url = String.format(Locale.US, "javascript:setLineHeight('%s');", attr);
        else if (type.contains("france"))
            url = String.format(Locale.US, "javascript:setLineHeight('%sfr');", attr);
        else
            url = String.format(Locale.US, "javascript:setLineHeight('%spr');", attr);
        webView.loadJavascript(url);
    }

    /**
     * Same suffix rule as onLineHeightChanged, e.g. size 18 with a type that is neither arabic nor
     * france gives setFontSize('18pr').
     */
    @Override
    public void onFontSizeChanged(String fontSize, String type) {
        String url = String.format(Locale.US, "javascript:setFontSize('%s');", fontSize);
        if (type.contains("arabic"))
            url = String.format(Locale.US, "javascript:setFontSize('%s');", fontSize);
        else if (type.contains("france"))
            url = String.format(Locale.US, "javascript:setFontSize('%sfr');", fontSize);
        else
            url = String.format(Locale.US, "javascript:setFontSize('%spr');", fontSize);
        webView.loadJavascript(url);
    }

    @Override
    public void onFontChanged(String font, String type) {
        Log.i("aaaa", font);
        Log.i("aaaa", type);
        String url = String.format(Locale.US, "javascript:changeTypeFace('%s');", font);
        if (type.contains("arabic"))
            url = String.format(Locale.US, "javascript:changeTypeFace('%s');", font);
        else if (type.contains("france"))
            url = String.format(Locale.US, "javascript:changeTypeFace('%sfr');", font);
        else
            url = String.format(Locale.US, "javascript:changeTypeFace('%spr');", font);
        webView.loadJavascript(url);
    }

    /**
     * Same suffix rule; the status string goes to showOrHideText unchanged apart from the suffix.
     */
    @Override
    public void onTranslateStatusChanged(String status, String type) {
        String url = String.format(Locale.US, "javascript:showOrHideText('%s');", status);
        if (type.contains("arabic"))
            url = String.format(Locale.US, "javascript:showOrHideText('%s');", status);

        else if (type.contains("france"))
            url = String.format(Locale.US, "javascript:showOrHideText('%sfr');", status);
        else
            url = String.format(Locale.US, "javascript:showOrHideText('%spr');", status);

        webView.loadJavascript(url);
    }

    @Override
    public void onFontStyleChanged(String fontStyle, String type) {
        String url = String.format(Locale.US, "javascript:changeFontStyle('%s');", fontStyle);
        if (type.contains("arabic"))
            url = String.format(Locale.US, "javascript:changeFontStyle('%s');", fontStyle);
        else if (type.contains("france"))
            url = String.format(Locale.US, "javascript:changeFontStyle('%sfr');", fontStyle);
        else
            url = String.format(Locale.US, "javascript:changeFontStyle('%spr');", fontStyle);
        webView.loadJavascript(url);
    }


    @Override
    public void onColorChanged(String color, String type) {
        String url = String.format(Locale.US, "javascript:changeFontColor('%s');", color);
        if (type.contains("arabic"))
            url = String.format(Locale.US, "javascript:changeFontColor('%s');", color);
        else if (type.contains("france"))
            url = String.format(Locale.US, "javascript:changeFontColor('%sfr');", color);
        else
            url = String.format(Locale.US, "javascript:changeFontColor('%spr');", color);
        webView.loadJavascript(url);
    }

    /**
     * Like onReaderColorChanged, this one takes no type and adds no suffix.
     */
    @Override
    public void onFontFamilyChanged(String fontFamily) {
        webView.loadJavascript(String.format(Locale.US, "javascript:changeTypeFace('%s');", fontFamily));
    }

    @Override
    public void onReaderColorChanged(String color) {
        String url = String.format(Locale.US, "javascript:changeReaderColor('%s');", color);

        webView.loadJavascript(url);
    }

    /**
     * Arguments must come from newInstance. Without them manifestItem stays null and the href
     * lookup throws. The progress bar shows until the first draw hides it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("aaaa", "its start");
        if (getArguments() != null) {
            this.manifestItem = getArguments().getParcelable("manifest_item");
            this.positionIndex = getArguments().getInt("position_item");
        }

        setLoadingVisible(true);
        presenter.loadEpub(getContext(), Book.toResourceUri(this.manifestItem.getHref()),
                EpubVerticalDelegate.getInstance().getActivity().getBookInfo().getClasses(), positionIndex);
    }

    // Strips the Arabic diacritics (harakat) from the text
    String removeHarakat(String body) {
        // Each call removes every occurrence of one mark. The result is used only for display,
        // because showContent keeps the unstripped text in pageHtml.
        body = body.replace("َ", "");
        body = body.replace("ُ", "");
        body = body.replace("ِ", "");
        body = body.replace("ّ", "");
        body = body.replace("ِ", "");
        body = body.replace("ْ", "");
        body = body.replace("ً", "");
        body = body.replace("ٌ", "");
        body = body.replace("ٍ", "");

        return body;
    }

    @Override
    public void onTap() {
        if (EpubVerticalDelegate.getInstance() != null && EpubVerticalDelegate.getInstance().getActivity() != null)
            EpubVerticalDelegate.getInstance().getActivity().onPageTap();
    }

    @Override
    public void showContent(String content) {
        // Stored before stripping, so pageHtml keeps the diacritics even when the display hides
        // them.
        pageHtml = content;
        if (PrefManagerSync.getInstance(getContext()).getBooks().getDisplayErab() == DisplayErab.HideErab)
            content = removeHarakat(content);
        // A new web view is made on each call. Listeners are attached before loadContent so that
        // the first draw reaches onPictureDrawn.
        webView = new LocalWebView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        pictureListener = new JsPictureListener(this);
        webView.setPictureListener(pictureListener);
        webView.setTapListener(this);
        webView.setScrollListener(this);
        webView.setBook(BookHolder.getInstance().getBook());
        webView.loadContent(content);
        webView.setLayoutParams(layoutParams);
        // Index 0 puts the page below the other children of the root layout, so the progress bar
        // draws on top of it.
        rootLayout.addView(webView, 0);
    }

    @Override
    public void onImageTap(Uri imageUri) {
        startActivity(new Intent(Intent.ACTION_VIEW, imageUri));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching stops later draw callbacks from reaching this fragment after its views are
        // gone.
        if (pictureListener != null)
            pictureListener.setListener(null);
        // Unregistering is best effort: any failure, such as a missing delegate activity, is
        // printed and ignored.
        try {
            EpubVerticalDelegate.getInstance().getActivity().unregisterFragment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onScroll(int offset) {
        // Each scroll offset reported by the web view updates the book percent.
        setBookPercent(offset);
    }

    @Override
    public void onRecreateRequested(String reason) {
        // Rebuilds the whole host activity, and this fragment with it.
        getActivity().recreate();
    }

    public void volumeDown() {
        int scrollY = webView.getScrollY();

        // Moves down only when a full step fits. For example, with height 2000 and scrollY 1950
        // the target 2050 exceeds the height, so nothing moves.
        if (contentHeight >= scrollY + scrollStep) {
            Logger.w("volumeDown height:%d -- curr:%d -- me: %d", contentHeight, scrollY, scrollY + scrollStep);
            webView.scrollTo(0, scrollY + scrollStep);
        }
    }

    public void volumeUp() {
        int scrollY = webView.getScrollY();
        // Moves up only by a full step. For example, from scrollY 60 the target -40 is refused and
        // the view stays put.
        if (scrollY - scrollStep >= 0) {
            Logger.w("volumeUp %d", (scrollY - scrollStep));
            webView.scrollTo(0, scrollY - scrollStep);
        }
    }

    @Override
    public void onLinkTap(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onAnchorTap(String url) {

    }

    // On the first draw, jumps to the search result or the last read position
    @Override
    public void onPictureDrawn() {
        // The first-draw work runs once. It does a search jump when search mode is on and this is
        // the last-seen item, otherwise it restores the saved position. The page height is read
        // only after that.
        if (firstLoad) {
            firstLoad = false;
            if (EpubVerticalDelegate.getInstance().getActivity().isSearchMode() &&
                    EpubVerticalDelegate.getInstance().getActivity().getBookInfo().getLastSeenIndex() == positionIndex)
                scrollToSearchResult();
            else
                restoreLastPosition();
            setLoadingVisible(false);
            contentHeight = webView.getPageContentHeight();
        }
        // Checked on every draw, so a hash tag set after the first load is applied on the next
        // draw and then cleared.
        if (this.pendingHashTag != null) {
            navigateToHashTag(this.pendingHashTag);
            this.pendingHashTag = null;
        }
    }

    @Override
    public void onLongPress() {

    }

    @Override
    public WebView.HitTestResult getHitTestResult() {
        return webView.getHitTestResult();
    }


    @Override
    public VerticalEpubPresenter createPresenter() {
        return new VerticalEpubPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_epub_vertical, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fraction of the page scrolled, e.g. scrollY 500 of 2000 gives 0.25. Returns 0 before a web
     * view exists or its page has a height.
     */
    public float getScrollPercent() {
        if (webView == null || webView.getPageContentHeight() == 0)
            return 0;
        return ((float) webView.getScrollY()) / webView.getPageContentHeight();
    }

    /**
     * Null until onViewCreated reads the arguments.
     */
    public ManifestItem getManifestItem() {
        return manifestItem;
    }

    /**
     * Only stored; the jump happens on the next onPictureDrawn.
     */
    public void setPendingHashTag(String hashTag) {
        this.pendingHashTag = hashTag;
    }
}
