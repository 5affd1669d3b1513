/*
 * Hosts two search tabs over a set of books, one for their text and one for their indexes, both
 * fed from a single search box. onCreate reads the book paths, the initial word and the diacritics
 * flag from the intent extras. It then reuses or creates the two fragments and hands them to a
 * SectionsPagerAdapter, whose page titles label the TabLayout. Every edit to the query is
 * forwarded at once to both fragments.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.mosby.mvp.MvpView
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity
import com.zaldavel.androidofflinelibrary.ui.search.TabbedExternalSearchPresenter
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SectionsPagerAdapter
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.Fragments.SearchInIndexFragment
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.Fragments.SearchInTextFragment

class TabbedExternalSearch : BaseActivity<MvpView, TabbedExternalSearchPresenter>() {
    private var bookAddresses: Array<String>? = null
    private var searchWord: String? = null
    private var ignoreDiacritic: Boolean = false
    lateinit var mSearchInTextFragment: SearchInTextFragment
    lateinit var mSearchInIndexFragment: SearchInIndexFragment

    private fun initSearchView() {
        val searchView = findViewById<SearchView>(com.zaldavel.androidofflinelibrary.R.id.search_view)
        searchView.setIconified(false)
        searchView.setIconifiedByDefault(false)
        searchView.setMaxWidth(Integer.MAX_VALUE)
        // The initial word is set before the listener is attached, so it is not forwarded; the
        // fragments are still unassigned at this point, and the listener would fail on them.
        searchView.setQuery(searchWord, false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView, since searching already happens on
            // each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke, including clearing the box, starts both searches again with the
                // current text; the index tab also receives the word separately through
                // updateSearchWord.
                searchWord = newText

                mSearchInTextFragment.search(newText)
                mSearchInIndexFragment.search(newText)
                mSearchInIndexFragment.updateSearchWord(newText)
                return true
            }
        })
    }

    private fun readIntentExtras() {
        // Throws if the intent carries no extras. A missing boolean reads as false, while a
        // missing word or book list stays null and fails later in onCreate.
        bookAddresses = intent.extras!!.getStringArray(keyBooks)
        searchWord = intent.extras!!.getString(keySearchWord)

        ignoreDiacritic = intent.extras!!.getBoolean(keyIgnoreDiacritic)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabbed_external_search)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_tabbed_search)

        toolbar.title = ""
        setSupportActionBar(toolbar)

        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)


        readIntentExtras()

        initSearchView()

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)


        // Set up the ViewPager with the sections adapter.
        val viewPager = findViewById<ViewPager>(R.id.view_pager)


        // Assigned here before the user can submit a query, so the listener never reaches an
        // uninitialized fragment; a rebuilt screen takes the fragments its pager shows again.
        mSearchInTextFragment = supportFragmentManager.fragments.filterIsInstance<SearchInTextFragment>().firstOrNull()
                ?: SearchInTextFragment.newInstance(bookAddresses!!, searchWord!!, ignoreDiacritic)
        // Reuse takes the first fragment of each type that the FragmentManager already holds;
        // newInstance, and therefore the extras, is needed only when none exists.
        mSearchInIndexFragment = supportFragmentManager.fragments.filterIsInstance<SearchInIndexFragment>().firstOrNull()
                ?: SearchInIndexFragment.newInstance(bookAddresses!!, searchWord!!, ignoreDiacritic)
        // The order of these calls sets the tab order: text first, then index.
        sectionsPagerAdapter.addFragment(mSearchInTextFragment, getString(R.string.search_in_text))
        sectionsPagerAdapter.addFragment(mSearchInIndexFragment, getString(R.string.search_in_index))

        viewPager.adapter = sectionsPagerAdapter

        val tabs = findViewById<TabLayout>(R.id.tabs)
        // Builds one tab per added fragment, labelled with the adapter's page titles.
        tabs.setupWithViewPager(viewPager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun createPresenter(): TabbedExternalSearchPresenter {
        return TabbedExternalSearchPresenter()
    }

    /**
     * Extra names read by readIntentExtras; a launching intent must put its values under these
     * keys.
     */
    companion object {

        private val keyBooks = "extra_books"
        private val keyBook = "extra_book"
        private val keyMode = "extra_mode"
        private val keySearchWord = "extra_search_word"
        private val keyIgnoreDiacritic = "extra_ignore_diacritic"

    }
}
