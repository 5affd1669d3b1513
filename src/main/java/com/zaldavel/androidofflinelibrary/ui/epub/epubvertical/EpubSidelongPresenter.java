/*
 * Deletes a bookmark off the main thread and tells the attached view when the delete has finished.
 * The repository's delete runs on the io scheduler and its result is delivered on the main thread.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.data.database.models.Bookmark;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EpubSidelongPresenter extends BasePresenter<EpubSidelongView> {

    public void deleteBookmark(Bookmark bookmark) {

        DataRepositoryImpl.getInstance().deleteBookmarkAsync(bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> notifyBookmarkDeleted(v));
    }

    private void notifyBookmarkDeleted(Void v) {
        // The view can detach while the delete is running. In that case the completion is dropped,
        // so no callback reaches a destroyed activity.
        if (isViewAttached()) {
            getView().onBookmarkDeleted();
        }
    }

}
