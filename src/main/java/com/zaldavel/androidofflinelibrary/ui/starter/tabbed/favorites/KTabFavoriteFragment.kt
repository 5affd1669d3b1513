/*
 * Shows the favourites tab. It loads bookmarks through KTabFavoritePresenter, lists them with
 * FavouriteAdapter and offers a confirm dialog that deletes them all. A load starts when the tab
 * becomes visible or the fragment resumes, guarded by isLoadingBookmarks. The presenter then calls
 * showBookmarks on the main thread, which hides the progress dialog, clears the guard and either
 * attaches a new adapter or shows the empty state. mBookmarks is the same list object the adapter
 * removes from and the activity badge is built from.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.favorites

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.CustomDialog
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.TabbedActivity
import com.zaldavel.commonlibraries.views.TextViewNormal
import com.zaldavel.data.database.DataRepositoryImpl
import com.zaldavel.data.database.models.Bookmark
import kotlinx.android.synthetic.main.fragment_favorite_tab.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

public class KTabFavoriteFragment : BaseFragment<KTabFavoritePresenter.KTabFavoriteView, KTabFavoritePresenter>(),
   KTabFavoritePresenter.KTabFavoriteView, View.OnClickListener {
   /**
    * This is assigned only in showBookmarks when the result is non-empty. Kotlin throws if it is
    * read before that.
    */
   private lateinit var mBookmarks: MutableList<Bookmark>
   /**
    * Stops a second load while one is pending. It is set before loadBookmarks and cleared in
    * showBookmarks or onDestroyView, because both setUserVisibleHint and onResume can start a load.
    */
   private var isLoadingBookmarks: Boolean = false
   /**
    * The dialog is created on the first showProgress call and reused after that.
    */
   private var progressDialog: ProgressDialog? = null

   private fun showAlertDialog() {
      // This needs the fragment to be attached, and the dialog layout must contain the cancel and
      // delete views. Because it is not cancelable, only those two buttons close it.
      val mDialog: Dialog = CustomDialog().createDialog(context!!)
      mDialog.setCancelable(false)
      mDialog.findViewById<TextViewNormal>(R.id.cancel).setOnClickListener { mDialog.cancel() }
      mDialog.findViewById<TextViewNormal>(R.id.delete).setOnClickListener {
         mDialog.cancel()
         // The dialog closes first, then all bookmarks are cleared on the computation scheduler
         // with the result observed on the main thread. A failure is only logged and the list
         // stays as it is.
         DataRepositoryImpl.getInstance().clearBookmarksAsync().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               // The safe call skips the animation when the fragment's view no longer exists.
               delete_all_animation?.playAnimation()
               // The list is cleared one second after the database delete succeeds. The views and
               // the activity are used only while they still exist: the user may have left.
               Handler().postDelayed({
                  // Clear in place so the adapter and the activity share the emptied list
                  mBookmarks.removeAll { true }
                  // A fresh adapter is built over the emptied list, so the RecyclerView shows no
                  // rows.
                  favorite_list?.setAdapter(
                     FavouriteAdapter(mBookmarks, activity as TabbedActivity, delete_all_container, no_bookmark_continer)
                  )
                  (activity as TabbedActivity?)?.updateBadge(mBookmarks)
                  delete_all_container?.setVisibility(View.GONE)
                  no_bookmark_continer?.animate()?.alpha(1.0F)?.setDuration(500L)
               }, 1000L)
            }, { e -> Log.e("FavouriteAdapter", e.getLocalizedMessage()) })
      }
      mDialog.show()
   }

   /**
    * The same string resource is used as both the title and the message. After creation, the flag
    * only chooses between show and dismiss.
    */
   private fun showProgress(show: Boolean) {
      if (this.progressDialog == null) {
         this.progressDialog = ProgressDialog(context)
         this.progressDialog?.setTitle(R.string.be_patient)
         this.progressDialog?.setMessage(resources.getString(R.string.be_patient))
      }

      if (show) {
         this.progressDialog?.show()
      } else {
         this.progressDialog?.dismiss()
      }
   }

   public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The RecyclerView's own size does not depend on how many bookmarks it holds.
      favorite_list.setHasFixedSize(true)
      // This is the only view that uses this fragment as its click listener, so onClick always
      // means delete all.
      delete_all_container.setOnClickListener(this)
      favorite_list.setLayoutManager(LinearLayoutManager(context))
   }

   public override fun showBookmarks(bookmarks: List<Bookmark>) {
      this.showProgress(false)
      this.isLoadingBookmarks = false
      // An empty result only fades the empty-state view in and hides the delete-all bar.
      if (!bookmarks.isEmpty()) {
         // The cast lets the adapter remove rows from this same list. Removal works only if the
         // list the repository returned supports it.
         this.mBookmarks = bookmarks as MutableList<Bookmark>
         // With bookmarks present, the empty-state view is hidden at once without animating.
         no_bookmark_continer.setAlpha(0.0F)
         delete_all_container.setVisibility(View.VISIBLE)
         val adapter = FavouriteAdapter(this.mBookmarks, activity as TabbedActivity, delete_all_container, no_bookmark_continer)
         favorite_list.setAdapter(adapter)
      } else {
         no_bookmark_continer.animate().alpha(1.0F).setDuration(500L)
         delete_all_container.setVisibility(View.GONE)
      }
   }

   public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.fragment_favorite_tab, container, false)
   }

   public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
      super.setUserVisibleHint(isVisibleToUser)
      // The load runs only when the tab becomes visible, not when it is hidden.
      if (isVisibleToUser) {
         if (!this.isLoadingBookmarks) {
            this.isLoadingBookmarks = true
            presenter.loadBookmarks()
         }
      }
   }

   public override fun onResume() {
      super.onResume()
      // If both this and setUserVisibleHint fire before showBookmarks arrives, the guard lets only
      // the first one load.
      if (!this.isLoadingBookmarks) {
         this.isLoadingBookmarks = true
         presenter.loadBookmarks()
      }
   }

   /**
    * A load still pending now is dropped by the presenter, so the next visit may load again.
    */
   public override fun onDestroyView() {
      super.onDestroyView()
      this.isLoadingBookmarks = false
   }

   public override fun createPresenter(): KTabFavoritePresenter {
      return KTabFavoritePresenter()
   }

   public override fun onClick(v: View?) {
      this.showAlertDialog()
   }

}
