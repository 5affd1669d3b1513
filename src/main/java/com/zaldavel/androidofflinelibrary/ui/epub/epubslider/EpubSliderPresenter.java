/*
 * Parses an EPUB off the main thread: loadBook wraps the blocking JSBook constructor in an
 * Observable, runs it on the computation scheduler and delivers the book on the main thread. There
 * the book is stored in BookHolder and its spine is handed to the view if one is attached. A read
 * failure only prints its stack trace.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.jsepub.JSBook;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EpubSliderPresenter extends MvpBasePresenter<EpubSliderView> {

    private void onBookLoaded(Book book) {
        // The holder is filled before the view is called, because showItems looks up chapters
        // through BookHolder.
        BookHolder.getInstance().setBook(book);

        if (isViewAttached()) {
            getView().showItems(book.getSpine());
        }
    }

    public void loadBook(String epubPath) {
        observeBook(epubPath)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(book -> onBookLoaded(book), Throwable::printStackTrace);
    }

    private Observable<Book> observeBook(String epubPath) {

        return Observable
                .create(subscriber -> parseBook(epubPath, subscriber));
    }

    // passes the error on when the book can not be read
    private static void parseBook(String epubPath, Subscriber subscriber) {

        JSBook book = null;

        try {
            // An IOException is passed on as the error, and no book is emitted.
            book = new JSBook(epubPath);
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        }

        subscriber.onNext(book);
        subscriber.onCompleted();
    }
}
