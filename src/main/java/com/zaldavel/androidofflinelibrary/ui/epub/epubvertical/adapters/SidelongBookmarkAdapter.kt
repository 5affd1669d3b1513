package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.commonlibraries.views.TextViewNormal
import com.zaldavel.data.database.models.Bookmark
import java.util.Locale

/**
 * Adapter class for bookmark page
 */
class SidelongBookmarkAdapter : RecyclerView.Adapter<SidelongBookmarkAdapter.ItemViewHolder> {

    /**
     * Listener for bookmark click action
     */
    private var listener: BookmarkClickListener? = null

    /**
     * Data list
     */
    private  val bookmarks: MutableList<Bookmark>


    /**
     * Layout shown once the list becomes empty
     */
    private  val emptyLayout: LinearLayout



     /**
      * The list is held by reference, and deletions here change the caller's list too.
      */
     constructor(bookmarks: MutableList<Bookmark>, emptyLinearLayout: LinearLayout) {
        this.bookmarks = bookmarks
        this.emptyLayout = emptyLinearLayout
    }


    /**
     * The click listener interface for communication with activity
     */
    interface BookmarkClickListener {
        fun onBookmarkClick(bookmark: Bookmark)

        fun onBookmarkDelete(bookmark: Bookmark)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sidelong_bookmark, parent, false))
    }

    fun setBookmarkClickListener(bookmarkClickListener: BookmarkClickListener?) {
        listener = bookmarkClickListener
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A bookmark with an empty firstWord shows the no_title placeholder.
        if (bookmarks[position].firstWord == "") {
            holder.titleView.setText(R.string.no_title)
        } else {
            holder.titleView.text = bookmarks[position].firstWord
        }
        // navIndex counts from 0 but is shown from 1, e.g. navIndex 0 shows "1", formatted in the
        // default locale.
        holder.numberView.text = String.format(Locale.getDefault(), "%d",
                bookmarks[position].navIndex + 1)
    }

    override fun getItemCount(): Int {
        return bookmarks.size
    }

    /**
     * View holder instance is used to cache layout views for easier access
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view),
            View.OnClickListener {
        val titleView: TextViewNormal = itemView.findViewById(R.id.sidelong_bookmark_title)
        val numberView: TextViewNormal = itemView.findViewById(R.id.sidelong_bookmark_number)
        private val deleteButton: LottieAnimationView

        /**
         * Row clicks and delete clicks both go to onClick, which tells them apart by view id.
         */
        init {
            itemView.setOnClickListener(this)
            deleteButton = itemView.findViewById(R.id.delete_bookmark_sidelong)
            deleteButton.setOnClickListener(this)
        }

        /**
         * Remove the [position]'th bookmark from the recycler view list
         */
        private fun removeItem(position: Int) {
            // The empty layout is shown once the last item is removed. Nothing here hides it
            // again.
            bookmarks.removeAt(position)
            notifyItemRemoved(position)
            if (bookmarks.isEmpty())
                emptyLayout.visibility = View.VISIBLE
        }

        /**
         * Listen to the click event to notify the activity/fragment about the action
         */
        override fun onClick(view: View) {
            // Without a listener, every click is ignored, including delete.
            if (listener == null) return

            val position = adapterPosition

            if (view.id == R.id.delete_bookmark_sidelong) {
                deleteButton.playAnimation()
                // The listener gets the bookmark while it is still in the list.
                val bookmark = bookmarks[position]
                listener!!.onBookmarkDelete(bookmark)
                // The row stays for 700 ms after the delete press and is then removed where that
                // bookmark is by then, unless an earlier press already removed it.
                Handler().postDelayed({
                    val index = bookmarks.indexOf(bookmark)
                    if (index >= 0) removeItem(index)
                }, 700)
            } else {
                listener!!.onBookmarkClick(bookmarks[position])
            }
        }
    }
}
