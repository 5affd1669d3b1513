/*
 * Shows one EPUB chapter in an EpubWebView and serves as a single page of the slider. newInstance
 * stores the manifest item in the arguments, and onViewCreated reads it back, shows the progress
 * bar, registers this fragment as the web view's four listeners, and loads the chapter from the
 * book held by BookHolder. During loading, shouldInterceptRequest serves each resource the web
 * view asks for: two named files come from app assets, and every other URL is fetched from the
 * shared book. Load start and finish toggle the progress bar, and onDestroyView removes the
 * listeners.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.androidofflinelibrary.util.assets.AssetUtil;
import com.zaldavel.fineepublib.epubviewer.EpubWebView;
import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.interfaces.EpubListener;
import com.zaldavel.fineepublib.interfaces.EpubProgressListener;
import com.zaldavel.fineepublib.interfaces.EpubTapListener;
import com.zaldavel.fineepublib.interfaces.JavascriptListener;

public class EpubFragment extends BaseFragment<MvpView, SliderEpubPresenter> implements EpubListener, EpubTapListener, EpubProgressListener, JavascriptListener
{
    private final int fixedWidth = 160;
    private final int fixedHeight = 50;

    @BindView(R.id.epub_slider_main_layout)
    FrameLayout rootLayout;

    @BindView(R.id.epub_slider_webview)
    EpubWebView mEpubWebView;

    @BindView(R.id.load_progress_bar)
    ProgressBar loadProgressBar;

    /**
     * Null when the fragment has no arguments; loadBook needs it set.
     */
    private ManifestItem manifestItem;

    /**
     * Needs BookHolder to already hold the book and manifestItem to be set. The manifest href goes
     * through Book.toResourceUri before the chapter is loaded.
     */
    private void loadBook()
    {
        mEpubWebView.setBook(BookHolder.getInstance().getBook());
        mEpubWebView.loadChapter(Book.toResourceUri(manifestItem.getHref()));
    }

    public static EpubFragment newInstance(ManifestItem manifestItem)
    {
        Bundle bundle = new Bundle();

        // The key must match the one read in onViewCreated. Arguments survive fragment recreation,
        // so the item is restored from them.
        bundle.putParcelable("manifest_item", manifestItem);

        EpubFragment epubFragment = new EpubFragment();
        epubFragment.setArguments(bundle);

        return epubFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_epub, container, false);
    }

    private void registerListeners()
    {
        // Listeners are registered before loadBook so load-start and resource requests reach this
        // fragment.
        mEpubWebView.setProgressListener(this);
        mEpubWebView.setJavascriptListener(this);
        mEpubWebView.setTapListener(this);

        mEpubWebView.setEpubListener(this);
    }

    private void setLoadingVisible(boolean visible)
    {
        // Returns early while the bar field is null, such as when the views are not bound.
        if (loadProgressBar == null) return;

        if (visible)
        {
            loadProgressBar.setVisibility(View.VISIBLE);
            loadProgressBar.animate()
                    .setDuration(200)
                    .alpha(1)
                    .start();
        } else
        {
            loadProgressBar.animate()
                    .setDuration(200)
                    .alpha(0)
                    .start();

            loadProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null)
            manifestItem = getArguments().getParcelable("manifest_item");

        // The bar is shown before loading so it stays visible until onLoadFinished hides it.
        setLoadingVisible(true);

        registerListeners();
        loadBook();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Guards against the web view field already being null.
        if (mEpubWebView != null)
        {
            mEpubWebView.removeProgressListener();
            mEpubWebView.removeJavascriptListener();
            mEpubWebView.removeTapListener();
            mEpubWebView.removeEpubListener();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String url)
    {
        // This is a substring match, so any URL containing the name, such as
        // ".../fonts/Mosawi.ttf?v=1", gets the asset whatever its folder.
        if (url.contains("Mosawi.ttf"))
        {
            return AssetUtil.getInstance().getAssetResponse(getContext(), "Mosawi.ttf", "application/x-font-ttf");
        } else if (url.contains("Style0001.css"))
        {
            return AssetUtil.getInstance().getCssResponse(getContext(), "Style0001.css");
        }

        Uri urlLocation = Uri.parse(url);

        // Fallback with an empty MIME type and null data, returned as-is when the book has no
        // resource for the URL.
        WebResourceResponse webResourceResponse = new WebResourceResponse("", "UTF-8", null);

        Book epubBook = BookHolder.getInstance().getBook();
        // Every page fetches from the one book in BookHolder, not from a copy of its own.
        ResourceResponse resourceResponse = epubBook.fetch(urlLocation);

        if (resourceResponse != null)
        {
            // A found resource replaces both the data and the MIME type of the fallback.
            webResourceResponse.setData(resourceResponse.getData());
            webResourceResponse.setMimeType(resourceResponse.getMimeType());
        }

        return webResourceResponse;
    }

    @Override
    public void onLoadStarted()
    {
        setLoadingVisible(true);
    }

    @Override
    public WebView.HitTestResult getHitTestResult()
    {
        // Always null.
        return null;
    }

    @Override
    public void onDoubleTap()
    {

    }

    @Override
    public void onLongPress()
    {

    }

    @Override
    public void onInternalLinkClicked(Uri uri)
    {

    }

    @Override
    public void onJavascriptResult(String result)
    {

    }

    @Override
    public void onExternalLinkClicked(Uri uri)
    {

    }

    @Override
    public void onSwipeRight()
    {

    }

    @Override
    public void onPageTopReached()
    {

    }

    @Override
    public void onProgressChanged(int progress)
    {

    }

    @Override
    public void onPageChanged(int page, int pageCount)
    {

    }

    @Override
    public void onSingleTap()
    {

    }

    @Override
    public void onSwipeLeft()
    {

    }

    @Override
    public void onTextSelected(String text)
    {

    }

    @Override
    public void onPageBottomReached()
    {

    }

    @Override
    public SliderEpubPresenter createPresenter()
    {
        // Each page fragment gets its own presenter.
        return new SliderEpubPresenter();
    }

    @Override
    public void onLoadFinished()
    {
        // Hides the bar once the chapter has finished loading.
        setLoadingVisible(false);
    }
}
