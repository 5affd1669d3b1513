/*
 * Loads the bookmarks stored for a book path and hands them to the attached view. loadBookmarks
 * runs the repository query on the computation scheduler, switches to the main thread, and
 * renderBookmarks then passes the list on only if a view is still attached, since the result can
 * arrive after the view is gone.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.data.database.models.Bookmark;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SidelongBookmarkPresenter extends BasePresenter<SidelongBookmarkPresenter.View> {

    public void loadBookmarks(String path) {

        DataRepositoryImpl dataRepository = DataRepositoryImpl.getInstance();
        dataRepository.getBookmarksByPathAsync(path)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> renderBookmarks(list));
    }

    private void renderBookmarks(List<Bookmark> list) {

        if (isViewAttached()) {
            getView().showBookmarks(list);
        }
    }

    public interface View extends MvpView {
        void showBookmarks(List<Bookmark> bookMarks);
    }
}
