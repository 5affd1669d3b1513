/*
 * Loads the category lists off the main thread and hands them to the attached view. fetchBooks
 * wraps loadBooks in an observable that subscribes on the computation scheduler and observes on
 * the main thread. loadBooks emits the repository's lists once and then completes. deliverBooks
 * drops the result when no view is attached.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.books;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.domain.entity.CategoryList;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabBookPresenter
    extends BasePresenter<TabBookPresenter.TabBookView>{


    /**
     * Every call starts a fresh load, and the presenter keeps nothing between loads.
     */
    public void fetchBooks() {
        createBooksObservable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverBooks);

    }


    private Observable<ArrayList<CategoryList>> createBooksObservable() {
        return Observable.<ArrayList<CategoryList>>create(this::loadBooks);
    }


    /**
     * Runs on a computation thread and reads the repository synchronously, so onNext fires once
     * with the whole list.
     */
    private void loadBooks(Subscriber<? super ArrayList<CategoryList>> subscriber) {
        DataRepositoryImpl dataRepository = DataRepositoryImpl.getInstance();
        subscriber.onNext(dataRepository.getCategoryLists());
        subscriber.onCompleted();
    }


    /**
     * Runs on the main thread. A result that arrives after the view detached is thrown away.
     */
    private void deliverBooks(ArrayList<CategoryList> categories) {
        if (!isViewAttached())
            return;

        if (getView() != null)
            getView().showBooks(categories);
    }


    /**
     * The presenter uses this contract to push the loaded lists to its view.
     */
    public interface TabBookView extends MvpView {
        void showBooks(ArrayList<CategoryList> categories);
    }

}
