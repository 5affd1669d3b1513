/*
 * Loads the text of one book item off the main thread and hands it to the attached view, first
 * running a search that marks hits when required. Loading also records the item's base percent and
 * length from the book. getPercentForPosition later uses these to turn a scroll offset into a
 * book-wide percent. Subscriptions are kept through addSubscription.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalDelegate;
import com.zaldavel.androidofflinelibrary.ui.search.EpubSearchManager;
import com.zaldavel.commonlibraries.constant.Config;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerticalEpubPresenter extends BasePresenter<VerticalEpubPresenter.View> {

    /**
     * Set by readBookText for the loaded item; the defaults of 1 apply only until that read
     * finishes.
     */
    private float basePercent = 1;
    private long chapterLength = 1;
    private long chapterOffset = 1;

    /**
     * The result is basePercent plus the scrolled share of this item's share of the book, in
     * percent. For example, base 20, chapter 500 of book 10000, and scrollY 1000 of height 4000
     * give 20 + 0.25 × 0.05 × 100 = 21.25. Returns -1 when no book is loaded.
     */
    public float getPercentForPosition(int scrollY, long totalHeight) {
        if (BookHolder.getInstance().getBook() == null)
            return -1;
        long bookLength = BookHolder.getInstance().getBook().getBookLength();
        float partPercent = (float) chapterLength / bookLength;
        return basePercent + ((((float) scrollY / totalHeight)) * partPercent * 100);
    }


    /**
     * Shows the item directly, or first runs the search pass when search mode is on and this is
     * the last-seen item. That is the same test as in the fragment's onPictureDrawn. Content is
     * passed on only when isViewAttached() is true, and a read error is just logged.
     */
    public void loadEpub(final Context context, final Uri uri, final String cssClasses, final int position) {
        // The read runs on the computation scheduler, and results are delivered on the main
        // thread, where the view is touched.
        addSubscription(readBookText(context, uri, cssClasses)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        if (VerticalEpubPresenter.this.isViewAttached()) {

                            if (EpubVerticalDelegate.getInstance().getActivity().isSearchMode() &&
                                    EpubVerticalDelegate.getInstance().getActivity().getBookInfo().getLastSeenIndex() == position)
                                searchInPage(s, EpubVerticalDelegate.getInstance().getActivity().getSearchQuery(), EpubVerticalDelegate
                                        .getInstance().getActivity().getSearchMode());

                            else
                                getView().showContent(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w("%s\n%s", this.toString(), e.toString());
                    }
                }));

    }

    /**
     * Keeps search hits inside translation blocks from showing as highlights. Blocks marked
     * b_translate are first renamed to translate. The body is split on "iv>", so each piece
     * holding a translate opening ends at its closing "</d". In the text from that opening to
     * there, every "search_highlight" is removed, e.g. <span class="search_highlight">x</span>
     * inside the block becomes <span class="">x</span>.
     */
    private String removeSearchHighlightFromTranslate(String body, String query) {
        Log.i("aaaa", "the first s is " + body);
        if (body.contains("b_translate"))
            body = body.replace("<div class=\"b_translate\">", "<div class=\"translate\">");

        if (body.contains("<div class=\"translate\">")) {
            Log.i("aaaa", "translate has a translate tag");

            String[] list = body.split("iv>");
            for (int i = 0; i < list.length; i++) {
                Log.i("aaaa", "item is " + list[i]);

                String item = list[i];
                if (item.contains("<div class=\"translate\">")) {
                    int startTranslate = item.indexOf("<div class=\"translate\">");
                    int lastTranslate = item.indexOf("</d");
                    if (startTranslate >= 0 && lastTranslate >= 0) {
                        lastTranslate = lastTranslate + 3;

                        String translate = item.substring(startTranslate, lastTranslate);

                        for (int j = 0; j < translate.length(); j++) {
                            if (translate.contains("search_highlight")) {
                                body = body.replace(translate, translate.replace("search_highlight", ""));
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return body;
    }

    private void searchInPage(String body, final String query, Config.SearchMode searchMode) {
        Logger.d("searchInPage: %s", query);

        // Whatever the search emits is treated as page HTML: translate highlights are removed and
        // the result is shown if the view is still attached.
        EpubSearchManager baseSearchManager = new EpubSearchManager(searchMode);
        Observable<String> observable = baseSearchManager.search(body, query)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String s) {
                if (VerticalEpubPresenter.this.isViewAttached())
                    getView().showContent(removeSearchHighlightFromTranslate(s, query));
            }

            @Override
            public void onError(Throwable e) {
                Logger.w("%s\n%s", this.toString(), e.toString());
            }
        };
        addSubscription(observable.subscribe(observer));

    }

    /**
     * Emits the item's content once and completes. Before emitting it stores the item's base
     * percent, length and offset, so these are set by the time the view shows the text. An
     * exception thrown during the read goes to the subscriber's onError.
     */
    private Observable<String> readBookText(final Context context, final Uri uri, final String cssClasses) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String content = BookHolder.getInstance().getBook().readContent(context, uri, cssClasses);
                basePercent = BookHolder.getInstance().getBook().getBasePercent(uri);
                chapterLength = BookHolder.getInstance().getBook().getChapterLength(uri);
                chapterOffset = BookHolder.getInstance().getBook().getChapterOffset(uri);
                subscriber.onNext(content);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * The presenter needs only this one callback from its view, and the fragment implements it.
     */
    public interface View extends MvpView {
        void showContent(String content);
    }
}
