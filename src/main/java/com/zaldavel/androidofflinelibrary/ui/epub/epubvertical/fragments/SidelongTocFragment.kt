/*
 * Lists the table-of-contents entries of the book held by BookHolder, with a search field that
 * filters them. onViewCreated sets up the search field, then either shows the no-contents message
 * or asks the presenter to map the nav points to spine indices. showIndices takes those indices,
 * keeps only the odd-indexed entries that have a chapter, and builds the adapter. The click
 * listener is stored so it can be applied to an adapter built later, and is detached in onDestroy.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.R as LibR
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongTocAdapter
import com.zaldavel.commonlibraries.views.TextViewBold
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint

class SidelongTocFragment : BaseFragment<SidelongTocPresenter.View, SidelongTocPresenter>(),
        SidelongTocPresenter.View {

    override fun createPresenter(): SidelongTocPresenter {
        return SidelongTocPresenter()
    }

    private var tocAdapter: SidelongTocAdapter? = null

    private var tocClickListener: SidelongTocAdapter.TocClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expanding the field and then clearing focus leaves it open without holding focus.
        requireView().findViewById<SearchView>(LibR.id.sidelong_toc_search).isIconified = false
        requireView().findViewById<SearchView>(LibR.id.sidelong_toc_search).clearFocus()
        requireView().findViewById<SearchView>(LibR.id.sidelong_toc_search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submission to the SearchView's default handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Text typed before showIndices has built the adapter is not applied to any list.
                val lower = newText.toLowerCase()
                if (tocAdapter != null) {
                    tocAdapter!!.filter.filter(lower)
                }
                return true
            }
        })
        val contents = BookHolder.getInstance().book.tableOfContents
        // With no contents or zero nav points, the presenter is never asked for indices.
        if (contents == null || contents.navPointCount == 0) {
            requireView().findViewById<TextViewBold>(LibR.id.no_toc_message).visibility = View.VISIBLE
        } else {
            presenter!!.mapNavPointsToIndices(contents.navPoints, BookHolder.getInstance().book.spine)
        }
    }

    fun setTocClickListener(tocClickListener: SidelongTocAdapter.TocClickListener?) {
        this.tocClickListener = tocClickListener
        if (this.tocAdapter != null) {
            this.tocAdapter!!.setTocClickListener(this.tocClickListener)
        }
    }

    /**
     * chapterPages is read by the same index as navPoints; an entry whose chapter is not in the
     * book (-1) is left out.
     */
    override fun showIndices(chapterPages: ArrayList<Int>) {
        requireView().findViewById<RecyclerView>(LibR.id.sidelong_toc_recycler).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        requireView().findViewById<RecyclerView>(LibR.id.sidelong_toc_recycler).layoutManager = linearLayoutManager
        val tocList = ArrayList<NavPoint>()
        val numbers = ArrayList<Int>()
        var i = 0
        // chapterPages is read at each index below this size, so it must be at least as long as
        // navPoints.
        val size = BookHolder.getInstance().book.tableOfContents.navPoints.size
        while (i < size) {
            // This table of contents shows only the odd-indexed entries
            if (i % 2 != 0 && chapterPages[i] >= 0) {
                tocList.add(BookHolder.getInstance().book.tableOfContents.navPoints[i])
                numbers.add(chapterPages[i])
            }
            i++
        }
        // tocList and numbers are parallel: position k of one belongs to position k of the other.
        tocAdapter = SidelongTocAdapter(tocList, numbers)
        // Re-applies any listener that was set before this adapter existed.
        setTocClickListener(tocClickListener)
        requireView().findViewById<RecyclerView>(LibR.id.sidelong_toc_recycler).adapter = tocAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sidelong_toc, viewGroup, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        tocClickListener = null

        // Also clears the adapter's reference, not only this fragment's.
        tocAdapter?.setTocClickListener(null)
    }
}
