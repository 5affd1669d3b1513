/*
 * Loads the favourites tab's bookmarks. loadBookmarks queries the repository on the IO scheduler,
 * switches to the main thread and passes the list to deliverBookmarks, which calls showBookmarks
 * on the view. The fragment sets its isLoadingBookmarks guard before each call, and showBookmarks
 * clears it.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.favorites

import com.hannesdorfmann.mosby.mvp.MvpView
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter
import com.zaldavel.data.database.DataRepositoryImpl
import com.zaldavel.data.database.models.Bookmark
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

public class KTabFavoritePresenter : BasePresenter<KTabFavoritePresenter.KTabFavoriteView>() {
   public interface KTabFavoriteView : MvpView {
      public fun showBookmarks(bookmarks: List<Bookmark>)
   }

   /**
    * With no attached view the list is discarded, so showBookmarks never runs for that load.
    */
   private fun deliverBookmarks(presenter: KTabFavoritePresenter, bookmarks: List<Bookmark>) {
      if (presenter.isViewAttached() && presenter.view != null) {
         val view: KTabFavoritePresenter.KTabFavoriteView? = presenter.view
         if (view != null) {
            view.showBookmarks(bookmarks)
         }
      }
   }

   public fun loadBookmarks() {
      DataRepositoryImpl.getInstance().getAllBookmarksAsync().subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread()).subscribe { bookmarks -> deliverBookmarks(this, bookmarks) }
   }
}
