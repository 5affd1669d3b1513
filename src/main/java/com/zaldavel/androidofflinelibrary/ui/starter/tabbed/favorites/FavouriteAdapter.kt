/*
 * Shows bookmarks as RecyclerView rows and handles taps on them. Each row's title and subtitle
 * come from the bookmark at its position. A tap on the delete icon deletes that bookmark in the
 * database and plays the icon's animation. After a delay it removes the row, updates the
 * activity's badge and shows the empty state once nothing is left. A tap anywhere else on the row
 * opens the bookmark's book at its stored nav index.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.favorites

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.ui.BookHelper
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.TabbedActivity
import com.zaldavel.data.database.DataRepositoryImpl
import com.zaldavel.data.database.models.Bookmark
import kotlinx.android.synthetic.main.item_favourite_list.view.*
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Keeps the caller's list by reference, so removals here also change the caller's list.
 * deleteAllContainer is the delete-all bar and noBookmarkContainer is the empty-state view.
 */
public class FavouriteAdapter(
   bookmarks: MutableList<Bookmark>,
   context: Context,
   deleteAllContainer: LinearLayout,
   noBookmarkContainer: LinearLayout
) : RecyclerView.Adapter<FavouriteAdapter.ItemViewHolder>() {
   public val bookmarks: MutableList<Bookmark>
   /**
    * This must be a TabbedActivity, because onDeleteSuccess casts it to update the badge.
    */
   public val context: Context
   public val deleteAllContainer: LinearLayout
   public val noBookmarkContainer: LinearLayout
   init {
      this.bookmarks = bookmarks
      this.context = context
      this.deleteAllContainer = deleteAllContainer
      this.noBookmarkContainer = noBookmarkContainer
   }

   public override fun onBindViewHolder(holder: FavouriteAdapter.ItemViewHolder, position: Int) {
      // bind looks the bookmark up again by layout position, so the list and this position must
      // agree when binding.
      holder.bind(this.bookmarks.get(position))
   }

   public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteAdapter.ItemViewHolder {
      return ItemViewHolder(
         LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_list, parent, false)
      )
   }

   public override fun getItemCount(): Int {
      return this.bookmarks.size
   }

   /**
    * One holder listens to both the row and its delete icon, and onClick tells them apart by view
    * id. The constructor asserts that itemView is non-null before passing it to the superclass.
    */
   public inner class ItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
      private val deleteButton: LottieAnimationView

      init {
         itemView!!.setOnClickListener(this)
         // The safe call skips the listener if the layout has no delete icon, but findViewById
         // below still expects one.
         itemView.delete_favourite?.setOnClickListener(this)
         // The delete icon is kept so that onDeleteSuccess can play its animation on this exact
         // row.
         this.deleteButton = itemView.findViewById(R.id.delete_favourite)
      }

      /**
       * The list removal runs 700 ms after the database delete succeeds. The holder position is
       * read at that moment, not at click time; a row already removed (a second tap) is skipped.
       */
      private fun onDeleteSuccess(holder: FavouriteAdapter.ItemViewHolder, adapter: FavouriteAdapter, result: Void?) {
         // The animation starts at once, while the row stays visible until the delayed block below
         // runs.
         holder.deleteButton.playAnimation()
         Handler().postDelayed({
            val position = holder.getAdapterPosition()
            if (position == RecyclerView.NO_POSITION) return@postDelayed
            // The same position is removed from the list and then reported to RecyclerView, so
            // only that row animates out and later rows shift up. For example, removing position 2
            // of 5 leaves 4 rows, and the old position 3 becomes 2.
            adapter.bookmarks.removeAt(position)
            adapter.notifyItemRemoved(position)
            (adapter.context as TabbedActivity).updateBadge(adapter.bookmarks)
            // Removing the last bookmark hides the delete-all bar and fades the empty-state view
            // in over 500 ms.
            if (adapter.bookmarks.isEmpty()) {
               adapter.deleteAllContainer.setVisibility(View.GONE)
               adapter.noBookmarkContainer.animate().alpha(1.0F).setDuration(500L)
            }
         }, 700L)
      }

      private fun logError(e: Throwable) {
         Log.e("FavouriteAdapter", e.getLocalizedMessage())
      }

      public fun bind(bookmark: Bookmark) {
         // Bookmarks without a first word are titled with the book name
         if (this@FavouriteAdapter.bookmarks.get(this.getLayoutPosition()).getFirstWord() == "") {
            itemView.favourite_title.setText(bookmark.getBookName())
         } else {
            itemView.favourite_title.setText(bookmark.getFirstWord())
         }

         // The subtitle is the book name, a fixed separator and the nav index plus one. For
         // example, a nav index of 4 shows 5.
         itemView.favourite_subtitle.setText(bookmark.getBookName() + " /  \u0635" + (bookmark.getNavIndex() + 1))
      }

      public override fun onClick(v: View?) {
         if (v != null && v.getId() == R.id.delete_favourite) {
            // The bookmark is chosen by the adapter position at click time. The delete runs on the
            // computation scheduler and reports back on the main thread. On failure the error is
            // only logged and the row stays.
            DataRepositoryImpl.getInstance().deleteBookmarkAsync(this@FavouriteAdapter.bookmarks.get(this.getAdapterPosition()))
               .subscribeOn(Schedulers.computation())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                  Action1<Void> { result -> onDeleteSuccess(this@ItemViewHolder, this@FavouriteAdapter, result) },
                  Action1<Throwable> { e -> logError(e) }
               )
         } else {
            // Any click that is not on the delete icon resolves the bookmark's file name to a path
            // and opens the book at the bookmark's nav index.
            val bookPath = FileManager(v?.getContext()).resolveBookPath(this@FavouriteAdapter.bookmarks.get(this.getAdapterPosition()).getFileName())
            BookHelper.openBookAtPage(v?.getContext(), bookPath, this@FavouriteAdapter.bookmarks.get(this.getAdapterPosition()).getNavIndex())
         }
      }
   }
}
