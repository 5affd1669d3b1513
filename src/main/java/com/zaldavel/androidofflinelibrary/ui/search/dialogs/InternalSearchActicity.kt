/*
 * Runs a text search inside one book, whose path comes from the launching intent, and lists the
 * hits as they arrive. A submitted query is lowercased and optionally normalized. startSearch then
 * stops any running search, installs a fresh SearchResultAdapter and subscribes to
 * EpubSearchManager.searchInBook on a background scheduler, and each batch it emits is appended on
 * the main thread. When a search completes, or is stopped with an adapter in place, its query and
 * results are stored in the shared SearchResultHolder under the book path. onCreate uses that
 * entry to show the last results again.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder
import com.zaldavel.androidofflinelibrary.ui.search.EpubSearchManager
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SearchResultAdapter
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchEventHolder
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder
import com.zaldavel.androidofflinelibrary.util.StringUtil
import com.zaldavel.commonlibraries.constant.Config
import com.zaldavel.commonlibraries.views.TextViewNormal
import com.orhanobut.logger.Logger
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Locale

class InternalSearchActicity : AppCompatActivity(), SearchResultAdapter.SearchListener {
    lateinit var searchView: SearchView

    private val keyBooks = "extra_books"
    private val keyBook = "extra_book"
    private val keyMode = "extra_mode"
    private val keySearchWord = "extra_search_word"
    private val keyIgnoreDiacritic = "extra_ignore_diacritic"
    /**
     * Path of the book to search, read from the "book_address" extra in onCreate and used as the
     * key for stored results; startSearch throws if it is absent.
     */
    private var singleBook: String? = null
    lateinit var searchProgress: LottieAnimationView
    lateinit var ignoreDiacritics: Switch
    lateinit var searchCount: TextViewNormal
    lateinit var readyToSearchAnim: LottieAnimationView
    lateinit var bookName: TextViewNormal
    lateinit var recyclerView: RecyclerView
    private var searchSubscription: Subscription? = null
    /**
     * Running total shown in searchCount: startSearch resets it to 0, each batch adds to it, and a
     * restore sets it to the stored list size.
     */
    private var resultCount: Int = 0
    private var searchAdapter: SearchResultAdapter? = null
    private var searchMode = SearchResultDialog.SearchMode.InternalSearch
    private var searchWord: String? = null

    private fun initSearchView() {
        searchView = findViewById(R.id.search_internal)
        searchView.clearFocus()
        searchView.setIconifiedByDefault(false)
        searchView.setIconified(false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves typing to the SearchView itself, so nothing is searched until
            // the query is submitted.
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

            // Returning true marks the submit as handled, so the SearchView takes no default
            // action of its own.
            override fun onQueryTextSubmit(query: String): Boolean {
                hideReadyToSearch(searchView)
                val fixedQuery = normalizeQuery(query)
                startSearch(fixedQuery)

                return true
            }
        })
    }

    /**
     * Rebuilds the list from a stored event in one step rather than batch by batch, setting the
     * count directly; for example, a stored list of 12 hits shows "12".
     */
    private fun showSearchResults(holder: SearchEventHolder, mode: SearchResultDialog.SearchMode) {
        searchAdapter = SearchResultAdapter(holder.query, this@InternalSearchActicity, mode, configSearchMode)
        searchAdapter!!.addResults(holder.results)
        resultCount = holder.results.size
        searchCount.visibility = View.VISIBLE
        searchCount.text = String.format(Locale.getDefault(), "%d", resultCount)
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = searchAdapter

    }

    private fun bindViews() {
        searchProgress = findViewById(R.id.search_progress)
        searchProgress.visibility = View.GONE
        ignoreDiacritics = findViewById(R.id.ignore_diacritics)
        searchCount = findViewById(R.id.result_count)
        searchCount.visibility = View.GONE
        readyToSearchAnim = findViewById(R.id.ready_to_search)
        bookName = findViewById(R.id.book_name)
        recyclerView = findViewById(R.id.search_result_recycler)
    }

    override fun onResultSelected() {
        finish()
    }

    /**
     * Lowercases with the device locale and, only when the global Config normalizer is
     * ReplacePersianWithArabic, passes the result through StringUtil.normalizePersianChars; the
     * text in the SearchView stays unchanged.
     */
    private fun normalizeQuery(query: String): String {
        var normalizedQuery = query
        normalizedQuery = normalizedQuery.lowercase(Locale.getDefault())
        if (Config.searchNormalizer == Config.SearchNormalizer.ReplacePersianWithArabic) {
            normalizedQuery = StringUtil.normalizePersianChars(normalizedQuery)
        }
        return normalizedQuery
    }

    /**
     * Shows the results last stored for this book, if there are any. It puts their query back into
     * the SearchView without submitting it and hides the ready-to-search animation.
     */
    private fun restoreSingleBookResults() {

        if (SearchResultHolder.getInstance().getEvent(singleBook) != null) {
            searchView.setQuery(SearchResultHolder.getInstance().getEvent(singleBook).query, false)
            readyToSearchAnim.visibility = View.GONE
            val holder = SearchResultHolder.getInstance().getEvent(singleBook)
            showSearchResults(holder, searchMode)
        }

    }

    /**
     * The diacritics switch is read once here, so toggling it later affects only the next search.
     */
    private fun startInternalSearch(absoluteBookAddress: String, search: String) {
        Logger.d("startInternalSearch -- searchWord: %s", search)
        searchWord = search
        searchProgress.visibility = View.VISIBLE
        val searchManager = EpubSearchManager(ignoreDiacritics.isChecked)
        // The search work runs on the computation scheduler, while every callback runs on the main
        // thread, where the views and adapter may be touched.
        searchSubscription = searchManager.searchInBook(absoluteBookAddress, search)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ArrayList<SearchInfoHolder>> {
                    // The key is the same book path that singleBook holds, so
                    // restoreSingleBookResults finds this entry when the screen opens again.
                    override fun onCompleted() {
                        Logger.d("exeSearch: onCompleted")
                        searchProgress.visibility = View.GONE
                        SearchResultHolder.getInstance().putEvent(absoluteBookAddress, SearchEventHolder(search, searchAdapter!!.results))
                    }

                    // On error the hits gathered so far stay in the list but are not stored for
                    // restore.
                    override fun onError(e: Throwable) {

                        Logger.e("exeSearch: %s", e.toString())
                        searchProgress.visibility = View.GONE

                    }

                    override fun onNext(searchInfoHolders: ArrayList<SearchInfoHolder>) {

                        appendSearchResults(searchInfoHolders)
                    }
                })
    }

    /**
     * Adds a batch to the running total; for example, batches of 3 then 5 show "3" then "8". The
     * book name comes from the first item of each non-empty batch, so an empty batch leaves it as
     * it was.
     */
    private fun appendSearchResults(list: ArrayList<SearchInfoHolder>) {
        resultCount += list.size
        searchCount.visibility = View.VISIBLE
        searchCount.text = String.format(Locale.getDefault(), "%d", resultCount)


        if (list.size > 0)
            bookName.text = list[0].bookName
        searchAdapter!!.addResults(list)

    }

    private fun hideReadyToSearch(view: SearchView) {

        readyToSearchAnim.visibility = View.GONE


    }

    /**
     * This is evaluated on each read, so an adapter gets the mode that matches the switch at the
     * moment the adapter is built.
     */
    private val configSearchMode: Config.SearchMode
        get() = if (ignoreDiacritics.isChecked) {
            Config.SearchMode.WordByWordDiacriticInSensitive
        } else {
            Config.SearchMode.Normal
        }

    /**
     * Returns at once when no search was started or the subscription is already unsubscribed.
     * RxJava 1 subscribers unsubscribe after onCompleted or onError, so a finished search is not
     * stored a second time.
     */
    fun cancelSearch() {
        if (searchSubscription == null || searchSubscription!!.isUnsubscribed())
            return
        searchProgress.visibility = View.GONE
        searchSubscription!!.unsubscribe()
        if (searchAdapter != null)
            // The results gathered so far are kept under the book, as a finished search keeps
            // them, so they survive the search being stopped.
            SearchResultHolder.getInstance().putEvent(singleBook, SearchEventHolder(searchWord, searchAdapter!!.results))
    }

    fun startSearch(query: String) {
        Logger.d("startSearch")
        // Stopped before the new adapter comes, so the old search keeps its own results.
        cancelSearch()
        // The zeroed count and new adapter must be in place before subscribing, because onNext
        // appends to whatever searchAdapter holds at that moment.
        resultCount = 0
        searchAdapter = SearchResultAdapter(query, this@InternalSearchActicity, searchMode, configSearchMode)
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = searchAdapter
        startInternalSearch(singleBook!!, query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_search_acticity)


        singleBook = intent.getStringExtra("book_address")


        val toolbar = findViewById<Toolbar>(R.id.internal_search_toolbar)


        toolbar.title = ""
        setSupportActionBar(toolbar)

        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)

        bindViews()


        initSearchView()
        // Runs after bindViews and initSearchView because it writes to the views and to the
        // SearchView that they set up.
        restoreSingleBookResults()
    }



    override fun onDestroy() {
        // A search still running would go on holding this screen.
        cancelSearch()
        super.onDestroy()
    }

    /**
     * Opening a hit stops the search, so no further batches arrive after the user has chosen one.
     */
    override fun onResultClicked() {
        cancelSearch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
