/*
 * Shows a book's table of contents in two tabs of a ViewPager, each tab a fragment that reports
 * clicks back here through TocClickListener. A click finishes the activity with RESULT_OK and an
 * intent carrying the result type Toc, the item index and its NavPoint under the "sidelong_" keys.
 * The up arrow and back instead finish with RESULT_CANCELED and no data.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.mosby.mvp.MvpView
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongTocAdapter
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.SidelongTocFragment
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.SidelongTocFranceFragment
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SectionsPagerAdapter
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint

class EpubTocTabbedActivity : BaseActivity<MvpView, EpubTocTabbedPresenter>(),
        SidelongTocAdapter.TocClickListener {

    /**
     * Fragments for tabs
     */
    private lateinit var franceTocFragment: SidelongTocFranceFragment
    private lateinit var tocFragment: SidelongTocFragment

    /**
     * Book address information
     */
    private var bookAddress: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_epub_sidelong_toc)

        // Null when the caller passes no "book_address" extra.
        bookAddress = intent.getStringExtra("book_address")

        // Listeners are set before the fragments go into the pager, so clicks in either tab reach
        // this activity. After a recreation the pager shows the restored fragments, so those are
        // the ones taken.
        franceTocFragment = supportFragmentManager.fragments.filterIsInstance<SidelongTocFranceFragment>().firstOrNull() ?: SidelongTocFranceFragment()
        franceTocFragment.setTocClickListener(this)
        tocFragment = supportFragmentManager.fragments.filterIsInstance<SidelongTocFragment>().firstOrNull() ?: SidelongTocFragment()
        tocFragment.setTocClickListener(this)
        val toolbar = findViewById<Toolbar>(R.id.sidelong_toc_toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val fragmentManager = supportFragmentManager

        // Tabs follow the order of the addFragment calls, so the first tab holds the france_toc
        // list and the second the toc list.
        val adapter = SectionsPagerAdapter(this, fragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        adapter.addFragment(franceTocFragment, getString(R.string.france_toc))
        adapter.addFragment(tocFragment, getString(R.string.toc))
        viewPager.adapter = adapter
        val tabs = findViewById<TabLayout>(R.id.tabs)
        // setupWithViewPager builds one tab per page from the adapter's titles and keeps the
        // selected tab and page in step.
        tabs.setupWithViewPager(viewPager)

    }

    /**
     * Bookmark index and scroll percent travel in the same intent as the TOC fields, so the caller
     * always finds the same set of extras.
     */
    private fun finishWithResult(type: SidelongResultType, tocIndex: Int, navPoint: NavPoint,
                                 bookmarkIndex: Int, scrollPercent: Float) {
        val intent = Intent()
        intent.putExtra("sidelong_result_type", type)
        intent.putExtra("sidelong_toc", tocIndex)
        intent.putExtra("sidelong_toc_nav", navPoint)
        intent.putExtra("sidelong_bookmark", bookmarkIndex)
        intent.putExtra("sidelong_bookmark_percent", scrollPercent)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onTocItemClick(index: Int, navPoint: NavPoint) {
        // The clicked index and NavPoint pass through unchanged, while -1 and -1f fill the
        // bookmark fields, which a TOC pick does not use.
        finishWithResult(SidelongResultType.Toc, index, navPoint, -1, -1f)
    }


    override fun createPresenter(): EpubTocTabbedPresenter {
        return EpubTocTabbedPresenter()
    }

    /**
     * The support up action and the home menu item both go through onBackPressed, so every exit
     * other than a TOC click returns RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The cancel result is set before finish, so the caller receives RESULT_CANCELED with no
        // intent data.
        setResult(Activity.RESULT_CANCELED)
        finish()
        super.onBackPressed()
    }
}
