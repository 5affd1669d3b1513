/*
 * Fetches every stored bookmark on the IO scheduler and hands the list to the attached TabbedView
 * on the main thread. loadBookmarks starts the query and deliverBookmarks receives the result.
 * Nothing is cached, so each call runs a fresh query.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed

import com.hannesdorfmann.mosby.mvp.MvpView
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter
import com.zaldavel.data.database.DataRepositoryImpl
import com.zaldavel.data.database.models.Bookmark
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

public class TabbedPresenter : BasePresenter<TabbedPresenter.TabbedView>() {
   public interface TabbedView : MvpView {
      public fun showBookmarks(bookmarks: List<Bookmark>)
   }

   private fun deliverBookmarks(presenter: TabbedPresenter, bookmarks: List<Bookmark>) {
      // A result that arrives after the view has detached is dropped, not queued.
      if (presenter.isViewAttached() && presenter.view != null) {
         val view: TabbedPresenter.TabbedView? = presenter.view
         if (view != null) {
            view.showBookmarks(bookmarks)
         }
      }
   }

   public fun loadBookmarks() {
      DataRepositoryImpl.getInstance().getAllBookmarksAsync().subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe { bookmarks -> deliverBookmarks(this, bookmarks) }
   }
}
