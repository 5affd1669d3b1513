/*
 * Loads books from the repository off the main thread and turns each one into an unselected
 * SearchItemHolder for the view. The chain queries on the io scheduler, resolves each book's path,
 * parses covers inside an Observable and wraps the results in holders. It then delivers them on
 * the main thread. Both success and failure end in showBooks, which does nothing once the view is
 * detached.
 */
package com.zaldavel.androidofflinelibrary.ui.search;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.BookParser;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.domain.entity.CatBook;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExternalSearchPresenter extends BasePresenter<ExternalSearchPresenter.ExternalSearchView> {

    /**
     * Parses the books in order. A book that throws IOException is kept in its unparsed form, so
     * the output has the same size and order as the input. It emits one list and then completes.
     */
    private static void parseBooks(ArrayList<CatBook> bookList,
                                   Context context,
                                   FileManager fileManager,
                                   Subscriber<? super ArrayList<CatBook>> subscriber) {
        ArrayList<CatBook> parsedBooks = new ArrayList<>(bookList.size());
        for (int i = 0; i < bookList.size(); i++) {
            try {
                // The cover size is read once per book. The height comes from
                // getDimensionPixelSize, which rounds, and the width from getDimensionPixelOffset,
                // which truncates.
                int coverDetailHeight = context.getResources()
                        .getDimensionPixelSize(R.dimen.cover_detail_height);

                int coverDetailWidth = context.getResources()
                        .getDimensionPixelOffset(R.dimen.cover_detail_width);

                CatBook  catBook = BookParser.parseBook(
                        context,
                        bookList.get(i),
                        fileManager,
                        coverDetailHeight,
                        coverDetailWidth);

                parsedBooks.add(catBook);
            } catch (IOException e) {
                e.printStackTrace();
                parsedBooks.add(bookList.get(i));
            }
        }
        subscriber.onNext(parsedBooks);
        subscriber.onCompleted();
    }

    private static Observable<ArrayList<SearchItemHolder>> toItemHolders(ArrayList<CatBook> books) {
        ArrayList<SearchItemHolder> holders = new ArrayList<>(books.size());
        for (CatBook catBook : books) {
            holders.add(new SearchItemHolder(catBook));
        }

        return Observable.just(holders);
    }

    /**
     * Rewrites each book's path in place before covers load. The adapter later hands these
     * resolved paths to the search.
     */
    private Observable<ArrayList<CatBook>> resolveBookPaths(Context context, ArrayList<CatBook> books) {
        FileManager fileManager = new FileManager(context);
        for (CatBook catBook : books) {
            catBook.setBookPath(fileManager.resolveBookPath(catBook.getBookPath()));
        }
        return loadBookCovers(context, books);
    }

    private Observable<ArrayList<CatBook>> loadBookCovers(Context context, ArrayList<CatBook> books) {
        FileManager fileManager = new FileManager(context);
        // The body runs when flatMap subscribes to it, which happens on the io thread that emitted
        // the book list, so parsing stays off the main thread.
        return Observable.create((subscriber) -> {
            parseBooks(books, context, fileManager, subscriber);
        });
    }

    private void showBooks(ArrayList<SearchItemHolder> results) {
        // A view destroyed while the load ran is skipped here.
        if (isViewAttached() && getView() != null) {
            getView().showBooks(results);
        }
    }

    public void loadBooks(Context context) {
        // The subscription goes through addSubscription. showBooks touches views, so it
        // has to run on the main thread.
        addSubscription(DataRepositoryImpl.getInstance().getCatBooksAsync(null).subscribeOn(Schedulers.io())
                .flatMap(books -> resolveBookPaths(context, books))
                .flatMap(books -> toItemHolders(books))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooks, error -> {
                    // A failed load shows no books, which hides the view's progress dialog.
                    error.printStackTrace();
                    showBooks(new ArrayList<>());
                }));
    }

    public interface ExternalSearchView extends MvpView {
        void showBooks(ArrayList<SearchItemHolder> items);
    }
}
