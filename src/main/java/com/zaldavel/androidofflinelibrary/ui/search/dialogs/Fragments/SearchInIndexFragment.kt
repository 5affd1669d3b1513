/*
 * Shows the indexes of a given set of books and narrows them by a search word, either as a flat
 * list or as a tree. newInstance packs the book paths, word and diacritic flag into arguments,
 * which onCreateView reads back. Once the page is visible, onViewCreated or setUserVisibleHint
 * asks the presenter to load the indexes. The presenter answers through showNavResult, which
 * creates the list adapter, builds the tree in Tree mode once tree bookmarks arrive, and filters
 * by wordForSearch. Config.defaultTocType decides which of the two views is shown.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs.Fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.NavTreeCreator
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.layoutsmanager.VerticalSpaceItemDecoration
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabIndexAdapter
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabIndexPresenter
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabTreeViewHolder
import com.zaldavel.commonlibraries.constant.Config
import com.zaldavel.data.database.DataRepositoryImpl
import com.zaldavel.data.database.models.TreeBookmark
import com.unnamed.b.atv.view.AndroidTreeView

import java.util.ArrayList

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchInIndexFragment : BaseFragment<TabIndexPresenter.TabIndexView, TabIndexPresenter>(), TabIndexPresenter.TabIndexView, TabIndexAdapter.IndexAdapterDelegate {
    private val tag = "SearchInIndexFragment"
    private var bookPaths: Array<String>? = null
    /**
     * Must be non-null by the time readArguments and showNavResult run, since both force it with
     * !!.
     */
    var wordForSearch: String? = null
    private var ignoreDiacritic: Boolean = false

    private lateinit var recyclerView: RecyclerView
    lateinit var treeRoot: FrameLayout

    private var navResult: TabIndexPresenter.NavResult? = null
    private var mTreeView: AndroidTreeView? = null
    private var indexAdapter: TabIndexAdapter? = null

    /**
     * Replaced with the repository's list just before each tree is built.
     */
    private var treeBookmarks: List<TreeBookmark> = ArrayList()

    companion object {
        // The three keys written here must match the ones readArguments reads back.
        fun newInstance(books: Array<String>, searchWord: String, ignoreDiacritic: Boolean): SearchInIndexFragment {
            val searchInIndexFragment = SearchInIndexFragment()
            val args = Bundle()
            args.putStringArray("list_of_books", books)
            args.putString("word_for_search", searchWord)
            args.putBoolean("ignore_diacritic", ignoreDiacritic)
            searchInIndexFragment.arguments = args
            return searchInIndexFragment
        }
    }
    private fun readArguments() {
        // Throws if the fragment has no arguments or no book list, so it must be created through
        // newInstance.
        bookPaths = arguments!!.getStringArray("list_of_books")!!

        // a word set before the view was created takes precedence over the argument
        if (wordForSearch == null) {
            // The cast throws if the word argument is missing, so a word is required unless one
            // was set beforehand.
            wordForSearch = arguments!!.getString("word_for_search") as String
        }
        ignoreDiacritic = arguments!!.getBoolean("ignore_diacritic")
        Log.i("outSideSearchWord", wordForSearch!!)
    }

    override fun createPresenter(): TabIndexPresenter {
        return TabIndexPresenter()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        Log.i(tag, "the view2 is on")
        readArguments()

        return inflater.inflate(R.layout.fragment_search_in_index, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(tag, "the view1 is on")

        treeRoot = view.findViewById(R.id.tree_root)

        recyclerView = view.findViewById(R.id.indexes_recycler)
        recyclerView.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager

        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.standard_padding)))
        // A page marked visible before its view existed loads its indexes now.
        if (userVisibleHint) {
            presenter.loadSelectedIndexes(context, bookPaths)
        }
    }

    /**
     * Both treeRoot and bookPaths are only set once onCreateView and onViewCreated have
     * run, so before the view exists onViewCreated loads the indexes instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            Log.i(tag, "the view is on")
            setSearching(true)
            // Clears any earlier tree so the reload does not add a second tree view below the old
            // one.
            treeRoot.removeAllViews()
            presenter.loadSelectedIndexes(context, bookPaths)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun buildTree(treeNodes: ArrayList<TabIndexPresenter.TreeBookHolder>) {
        val root = NavTreeCreator.getTabNavTree(treeNodes)

        // Each call adds a fresh tree view to treeRoot, which is why setUserVisibleHint empties
        // treeRoot before reloading.
        mTreeView = AndroidTreeView(activity, root)
        mTreeView!!.setDefaultAnimation(false)
        mTreeView!!.setDefaultContainerStyle(R.style.TreeNodeStyle2)
        mTreeView!!.setDefaultViewHolder(TabTreeViewHolder::class.java)
        treeRoot.addView(mTreeView!!.getView())
    }

    /**
     * With a non-empty keyword the flat list is shown and the tree is hidden. With an empty
     * keyword the list stays visible, and the tree also appears in Tree mode. For example,
     * clearing the word in Tree mode leaves both views visible.
     */
    private fun setTreeVisibility(visibility: Boolean) {
        val displayedAsNormal = Config.defaultTocType === Config.TocType.Normal
        if (visibility) {
            recyclerView.visibility = View.VISIBLE
            treeRoot.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            treeRoot.visibility = if (displayedAsNormal) View.GONE else View.VISIBLE
        }
    }

    override fun onItemsUpdated() {
        // Returns to the configured mode: only the tree in Tree mode, otherwise only the list.
        val displayedAsTree = Config.defaultTocType === Config.TocType.Tree
        recyclerView.visibility = if (displayedAsTree) View.GONE else View.VISIBLE
        treeRoot.visibility = if (displayedAsTree) View.VISIBLE else View.GONE
    }

    private fun setSearching(searching: Boolean) {
    }

    /**
     * The repository query runs on the io scheduler, and the result is delivered on the main
     * thread, so the subscriber may touch views.
     */
    fun allTreeBookmarks(): Observable<List<TreeBookmark>> {
        return DataRepositoryImpl.getInstance()
                .allTreeBookmarksAsync
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun search(query: String) {
        // The query is not stored in wordForSearch, so a later showNavResult filters by the stored
        // word instead.
        filterIndexes(query)
    }

    /**
     * The word that showNavResult filters by once the indexes arrive.
     */
    fun updateSearchWord(word: String) {
        wordForSearch = word
    }

    override fun showNavResult(navResult: TabIndexPresenter.NavResult) {
        if (Config.defaultTocType === Config.TocType.Normal) {
            recyclerView.visibility = View.VISIBLE
            treeRoot.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            treeRoot.visibility = View.VISIBLE

            this.navResult = navResult


            // The tree is built later, when the bookmarks arrive, after the adapter and filter
            // below have already run. The subscription is not kept.
            allTreeBookmarks().subscribe { treeBookmarks ->
                this.treeBookmarks = treeBookmarks
                buildTree(navResult.treeBooks)
            }
        }

        // A new adapter replaces any earlier one on each result, so the filter below applies only
        // to the current indexes.
        indexAdapter = TabIndexAdapter(navResult.indexes, this, context)

        Log.i(tag, "simple list is ready to search")
        recyclerView.adapter = indexAdapter
        Log.i(tag, "simple list recycler is ready to search")
        // Re-applies the current word to the new adapter, which is why wordForSearch must be set
        // by this point.
        filterIndexes(this.wordForSearch!!)
        setSearching(false)
    }


    fun filterIndexes(keyword: String) {
        // For example, "Salah" becomes "salah". Because that is non-empty, setTreeVisibility(true)
        // then shows the list and hides the tree.
        val lowerKeyword = keyword.toLowerCase()
        // Before the first showNavResult there is no adapter, so searches made earlier are dropped
        // rather than queued.
        if (indexAdapter != null) {
            indexAdapter!!.filter.filter(lowerKeyword)
            setTreeVisibility(lowerKeyword.isNotEmpty())
        }
    }
}
