/*
 * Drives the vertical EPUB reader: it parses the book off the main thread, hands its spine to the
 * view, and keeps a cached list of this book's bookmarks. The bookmark button toggles: if the
 * current place matches a cached bookmark it is deleted, otherwise a new one is saved. Either way
 * the cache is refreshed and the view is told. It also applies and persists screen brightness
 * settings through the view. loadBook must run first, because it fills the bookmark cache that
 * isBookmarked reads.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.data.database.models.Bookmark;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.jsepub.JSBook;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EpubVerticalPresenter extends BasePresenter<EpubVerticalView> {

    private String bookAddress;
    /**
     * Cache of this book's saved bookmarks. It is null until the first reload, and isBookmarked
     * reads only this list.
     */
    private List<Bookmark> bookmarks;
    private ArrayList<ManifestItem> manifestItems;

    /**
     * The parsed book goes into BookHolder whether or not the view is attached. The spine is
     * stored and shown only while a view is attached.
     */
    private void onBookParsed(JSBook book) {
        if (book != null) {
            BookHolder.getInstance().setBook(book);

            if (isViewAttached()) {
                manifestItems = book.getSpine();

                getView().showManifestItems(manifestItems);
            }
        } else {
            Log.i("ParseBook", "Book is null");
        }
    }

    public void setFullScreen(Activity activity, boolean isFullscreen) {
    }

    private void onBookmarkDeleted(String bookAddress, Void v) {
        if (isViewAttached()) {
            getView().onBookmarkRemoved();
            reloadBookmarks(bookAddress);
        }
    }

    /**
     * An IOException while opening the book is printed and null is emitted instead. The stream
     * still completes, and onBookParsed then logs that the book is null.
     */
    private static void parseBook(String bookAddress, Subscriber<? super JSBook> subscriber) {
        JSBook book = null;

        try {
            book = new JSBook(bookAddress, "../css/ZaldavelStyle22.css", null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        subscriber.onNext(book);
        subscriber.onCompleted();
    }

    /**
     * Stores the list emitted after a save and notifies the view. It then reloads from the
     * repository again through reloadBookmarks.
     */
    private void onBookmarksLoaded(String bookAddress, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;

        if (isViewAttached()) {
            getView().onBookmarksReady();
            reloadBookmarks(bookAddress);
        }
    }

    private static Observable<List<Bookmark>> loadBookmarks(String bookAddress, Void v) {
        return DataRepositoryImpl.getInstance().getBookmarksByPathAsync(bookAddress);
    }

    public void loadBook(final String bookAddress) {
        this.bookAddress = bookAddress;

        this.addSubscription(
                createBookObservable(bookAddress)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(book -> onBookParsed(book))
        );

        // Runs right after the parse is subscribed. It fetches bookmarks synchronously on the
        // calling thread, so the cache is filled before loadBook returns, even if parsing has not
        // finished.
        reloadBookmarks(bookAddress);
    }

    public void setBrightnessAuto(Activity activity, boolean brightnessAuto) {
        // Turning auto brightness on also passes -1 to setScreenBrightness. That removes the
        // window override, so the system level applies again.
        if (brightnessAuto) {
            getView().saveIntSetting(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            setScreenBrightness(activity, -1);
        } else {
            getView().saveIntSetting(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    /**
     * Blocks the calling thread until the repository returns the single list of bookmarks for the
     * path.
     */
    public void reloadBookmarks(String bookAddress) {
        bookmarks = DataRepositoryImpl.getInstance().getBookmarksByPathAsync(bookAddress).toBlocking().single();
    }

    private Observable<JSBook> createBookObservable(String bookAddress) {
        return Observable.create(subscriber -> parseBook(bookAddress, subscriber));
    }

    public void addBookmark(String bookAddress, String bookName, int navIndex, float scrollPercent,
                            String bookmarkName) {
        // Page bookmarks keep no scroll percent
        if (Config.bookmarkType == Config.BookmarkType.Page) {
            scrollPercent = -1;
        }

        Bookmark bookmark = new Bookmark(bookAddress, bookName, navIndex, scrollPercent, bookmarkName);

        // The bookmark button toggles. A place already in the cache is deleted, then
        // onBookmarkDeleted notifies the view and reloads. A new place is saved, then the list is
        // fetched again and passed to onBookmarksLoaded.
        if (isBookmarked(bookmark)) {
            DataRepositoryImpl.getInstance().deletePlaceBookmarkAsync(bookmark)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> onBookmarkDeleted(bookAddress, v));
        } else {
            // flatMap makes the load wait for the save. The loaded list therefore includes the new
            // bookmark.
            DataRepositoryImpl.getInstance().saveBookmarkAsync(bookmark)
                    .flatMap(v -> loadBookmarks(bookAddress, v))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bookmarks -> onBookmarksLoaded(bookAddress, bookmarks));
        }
    }

    /**
     * Returns false while the cache is still null. A match needs all four fields to agree. With
     * Page bookmarks both percents are -1, so any two bookmarks with the same nav index match.
     */
    public boolean isBookmarked(final Bookmark bookmark) {
        if (bookmarks == null) {
            return false;
        }


        for (final Bookmark savedBookmark : bookmarks) {
            // The saved path is compared with the decimal string of the candidate path's hashCode,
            // not with the raw path.
            if (savedBookmark.getBookPath()
                    .equals(String.valueOf(bookmark.getBookPath().hashCode())) &&
                    savedBookmark.getBookName().equals(bookmark.getBookName()) &&
                    savedBookmark.getNavIndex() == bookmark.getNavIndex() &&
                    savedBookmark.getScrollPercent() == bookmark.getScrollPercent()) {

                Logger.i("alreadyBookmarked: " + true);
                return true;
            }
        }

        Logger.i("alreadyBookmarked: " + false);
        return false;
    }

    public ArrayList<ManifestItem> getManifestItems() {
        return manifestItems;
    }

    /**
     * A negative value removes the window override and is not saved. Values from 0 up are scaled
     * by 255, so 128 gives about 0.502, and the raw integer is saved through the view.
     */
    public void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightness < 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = brightness / 255.0f;
        }

        activity.getWindow().setAttributes(lp);
        if (brightness >= 0) {
            getView().saveIntSetting(android.provider.Settings.System.SCREEN_BRIGHTNESS, (int) brightness);
        }
    }
}
