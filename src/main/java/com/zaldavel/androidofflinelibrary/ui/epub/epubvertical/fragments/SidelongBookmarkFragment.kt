/*
 * Shows the bookmarks of one book, named by the address given to newInstance, in a vertical list
 * and offers a delete-all action. onViewCreated reads that address and asks the presenter to load
 * bookmarks; showBookmarks receives the result and either fades in the empty-state container or
 * builds the adapter. hasNoBookmarks is read by onCreateOptionsMenu, and each place that changes
 * it then invalidates the options menu so the delete-all item appears or disappears. Confirming
 * the delete dialog deletes on a computation thread, then clears the list on the main thread after
 * a 700 ms delay.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongBookmarkAdapter
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.CustomDialog
import com.zaldavel.commonlibraries.views.TextViewNormal
import com.zaldavel.data.database.DataRepositoryImpl
import com.zaldavel.data.database.models.Bookmark

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SidelongBookmarkFragment : BaseFragment<SidelongBookmarkPresenter.View, SidelongBookmarkPresenter>(),
        SidelongBookmarkPresenter.View {

    /**
     * Both views are bound in onCreateView; being lateinit, reading them before that throws.
     */
    lateinit var recyclerView: RecyclerView

    lateinit var noBookmark: LinearLayout

    /**
     * The same list object handed to the adapter, so emptying it in refreshBookmarks empties what
     * the adapter holds.
     */
    private lateinit var mBookmarks: MutableList<Bookmark>

    private var bookAddress: String? = null

    private var adapter: SidelongBookmarkAdapter? = null

    /**
     * Kept here so it can be given to an adapter that is built later; cleared in onDestroy.
     */
    private var bookmarkClickListener: SidelongBookmarkAdapter.BookmarkClickListener? = null

    /**
     * Starts true, so the delete-all item stays hidden until a non-empty list arrives.
     */
    private var hasNoBookmarks = true

    companion object {
        fun newInstance(bookAddress: String): SidelongBookmarkFragment {
            val arg = Bundle()
            // The key must match the one onViewCreated reads.
            arg.putString("book_address", bookAddress)
            return SidelongBookmarkFragment().also { it.arguments = arg }
        }
    }

    private fun showAlertDialog() {
        val dialog = CustomDialog().createDialog(context!!)
        // Not cancelable, so the dialog closes only through its cancel or delete buttons.
        dialog.setCancelable(false)
        val cancel: TextViewNormal = dialog.findViewById(R.id.cancel)
        val delete: TextViewNormal = dialog.findViewById(R.id.delete)

        cancel.setOnClickListener {
            dismissDialog(dialog, it)
        }

        delete.setOnClickListener {
            confirmDeleteAll(dialog, this@SidelongBookmarkFragment, it)
        }

        dialog.show()
    }

    override fun createPresenter(): SidelongBookmarkPresenter {
        return SidelongBookmarkPresenter()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.cancel()
    }

    private fun confirmDeleteAll(dialog: Dialog, fragment: SidelongBookmarkFragment, view: View) {
        dialog.cancel()
        // The delete runs on a computation thread; its result is observed on the main thread, so
        // the Handler created in the callback posts to the main looper.
        DataRepositoryImpl
                .getInstance()
                .deleteBookmarksByPathAsync(fragment.bookAddress)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v: Void? ->
                    Handler().postDelayed({ refreshBookmarks(fragment) }, 700)
                }, { throwable: Throwable -> logError(throwable) })
    }

    private fun refreshBookmarks(fragment: SidelongBookmarkFragment) {
        // Removes every element in place.
        fragment.mBookmarks.removeAll { true }
        fragment.adapter = SidelongBookmarkAdapter(fragment.mBookmarks, fragment.noBookmark)
        fragment.recyclerView.adapter = fragment.adapter
        // Fades the empty-state container to full opacity over 500 ms.
        fragment.noBookmark.animate().alpha(1f).duration = 500
        fragment.hasNoBookmarks = true
        // Rebuilds the menu; with hasNoBookmarks now true, onCreateOptionsMenu leaves delete-all
        // out.
        ActivityCompat.invalidateOptionsMenu(fragment.activity)
    }

    private fun logError(throwable: Throwable) {
        Log.e("FavouriteAdapter", throwable.localizedMessage ?: throwable.toString())
    }

    /**
     * The delete-all item is offered while there are bookmarks to delete.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!hasNoBookmarks) inflater.inflate(R.menu.menu_sidelong_bookmark, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_all_bookmark -> {
                showAlertDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must carry arguments (as newInstance sets up), otherwise this throws.
        bookAddress = arguments!!.getString("book_address")
        presenter.loadBookmarks(bookAddress)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_sidelong_bookmark, viewGroup, false)
        noBookmark = rootView.findViewById(R.id.no_bookmark_continer)
        recyclerView = rootView.findViewById(R.id.sidelong_bookmark_recycler)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun showBookmarks(bookmarks: List<Bookmark>?) {
        // A null list and an empty list are treated the same.
        if (bookmarks.isNullOrEmpty()) {
            noBookmark.animate().alpha(1f).duration = 500
            hasNoBookmarks = true
            ActivityCompat.invalidateOptionsMenu(activity)
        } else {
            mBookmarks = bookmarks as MutableList<Bookmark>
            recyclerView.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
            recyclerView.layoutManager = linearLayoutManager
            adapter = SidelongBookmarkAdapter(bookmarks, noBookmark)
            // Passes the stored listener on to the new adapter, in case it was set before any
            // adapter existed.
            setBookmarkClickListener(bookmarkClickListener)
            recyclerView.adapter = adapter
            // Hides the empty-state container at once, with no animation.
            noBookmark.alpha = 0f
            hasNoBookmarks = false
            ActivityCompat.invalidateOptionsMenu(activity)
        }
    }

    /**
     * Can be called before or after showBookmarks: the listener is stored either way and forwarded
     * only once an adapter exists.
     */
    fun setBookmarkClickListener(bookmarkClickListener: SidelongBookmarkAdapter.BookmarkClickListener?) {
        this.bookmarkClickListener = bookmarkClickListener
        if (adapter != null) {
            adapter!!.setBookmarkClickListener(this.bookmarkClickListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bookmarkClickListener = null
    }
}
