/*
 * Runs a text search for one word over EPUB publications given as fragment arguments and streams
 * the matches into a list with a running count. onCreateView binds the views, reads the arguments
 * and, for a word longer than two characters, calls startSearch, which cancels any running search,
 * installs a fresh adapter and starts the search on the computation scheduler. Result batches
 * arrive on the main thread through showResults. When a search completes or is cancelled, the
 * adapter's collected results are stored in the SearchResultHolder singleton under the searched
 * word, so the search and cancel paths share searchSubscription, searchAdapter and lastSearchWord.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder
import com.zaldavel.androidofflinelibrary.ui.search.EpubSearchManager
import com.zaldavel.androidofflinelibrary.ui.search.adapters.ExternalSearchResultAdapter
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.ExternalSearchResultActivity
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchEventHolder
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder
import com.zaldavel.androidofflinelibrary.util.StringUtil
import com.zaldavel.commonlibraries.constant.Config
import com.zaldavel.commonlibraries.views.TextViewNormal
import com.orhanobut.logger.Logger
import java.util.Locale
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the adapter's SearchListener, so tapping a result stops the search that is still
 * running.
 */
class SearchInTextFragment : Fragment(), ExternalSearchResultAdapter.SearchListener {

    companion object {
        /**
         * The argument keys written here must match the ones readArguments reads back.
         */
        fun newInstance(
            books: Array<String>, searchWord: String, ignoreDiacritic: Boolean
        ): SearchInTextFragment {
            val fragment = SearchInTextFragment()
            fragment.arguments = Bundle().apply {
                putStringArray("list_of_books", books)
                putString("word_for_search", searchWord)
                putBoolean("ignore_diacritic", ignoreDiacritic)
            }
            return fragment
        }
    }

    lateinit var searchProgress: LottieAnimationView

    /**
     * Set to the EpubSearchManager of the current external search, so search() and cancelSearch()
     * can tell it to stop working.
     */
    private var searchCancelReceiver: OnCancelSearchRecieve? = null

    lateinit var searchCount: TextViewNormal
    lateinit var bookName: TextViewNormal
    lateinit var recyclerView: RecyclerView

    private var books: Array<String>? = null
    private var singleBook: String? = null
    private val searchMode: ExternalSearchResultActivity.SearchMode = ExternalSearchResultActivity.SearchMode.ExternalSearch
    /**
     * Reset to zero at each new search, then summed across batches.
     */
    private var resultCount = 0
    private var searchSubscription: Subscription? = null
    private var searchAdapter: ExternalSearchResultAdapter? = null
    /**
     * Word under which results are saved if the search is cancelled before it completes.
     */
    private var lastSearchWord: String? = null
    private var pendingSearchWord: String? = null
    private var ignoreDiacritic: Boolean = false

    /**
     * Requires a fragment built by newInstance: a missing arguments bundle, book list or word
     * throws a NullPointerException here.
     */
    private fun readArguments() {
        books = arguments?.getStringArray("list_of_books")!!
        pendingSearchWord = arguments?.getString("word_for_search")!!
        ignoreDiacritic = arguments?.getBoolean("ignore_diacritic")!!
    }

    /**
     * Lowercases with the device locale first, so the optional Persian-character replacement sees
     * lowercase text.
     */
    private fun normalizeWord(word: String): String {
        var word = word.lowercase(Locale.getDefault())
        if (Config.searchNormalizer == Config.SearchNormalizer.ReplacePersianWithArabic) {
            word = StringUtil.normalizePersianChars(word)
        }
        return word
    }

    private fun startExternalSearch(publicationsPath: Array<String>, searchWord: String) {
        Logger.d("startExternalSearch -- searchWord: %s", searchWord)
        lastSearchWord = searchWord

        searchProgress.setVisibility(View.VISIBLE)
        val searchManager = EpubSearchManager(ignoreDiacritic)

        // The receiver is assigned only on this external path.
        searchCancelReceiver = searchManager

        // Searching runs on the computation scheduler, while the callbacks are delivered on the
        // main thread because they update views.
        searchSubscription = searchManager.searchInBooks(publicationsPath, searchWord).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<SearchInfoHolder>> {
                override fun onNext(searchInfoHolders: ArrayList<SearchInfoHolder>) {
                    showResults(searchInfoHolders)
                }

                override fun onCompleted() {
                    Logger.d("exeSearch: onCompleted")
                    searchProgress.visibility = View.GONE
                    // The completed result list becomes the current event for this word, replacing
                    // any earlier one.
                    SearchResultHolder.getInstance().currentEvent =
                        SearchEventHolder(searchWord, searchAdapter!!.getResults())
                }

                override fun onError(e: Throwable) {
                    Logger.e("exeSearch: %s", e.toString())
                    searchProgress.visibility = View.GONE
                }
            })
    }

    private fun startInternalSearch(publicationPath: String, searchWord: String) {
        Logger.d("startInternalSearch -- searchWord: %s", searchWord)
        lastSearchWord = searchWord
        searchProgress.visibility = View.VISIBLE
        val searchManager = EpubSearchManager(ignoreDiacritic)
        searchSubscription = searchManager.searchInBook(publicationPath, searchWord).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<SearchInfoHolder>> {
                override fun onNext(searchInfoHolders: ArrayList<SearchInfoHolder>) {
                    showResults(searchInfoHolders)
                }

                override fun onCompleted() {
                    Logger.d("exeSearch: onCompleted")
                    searchProgress.visibility = View.GONE
                    // Here the results are filed under the publication path, not as the single
                    // current event.
                    SearchResultHolder.getInstance().putEvent(publicationPath, SearchEventHolder(searchWord, searchAdapter!!.getResults()))
                }

                override fun onError(e: Throwable) {
                    Logger.e("exeSearch: %s", e.toString())
                    searchProgress.visibility = View.GONE
                }
            })
    }

    private fun startSearch(searchWord: String) {
        Logger.d("startSearch")
        // Runs while searchSubscription and searchAdapter still belong to the previous search, so
        // its results are kept under its own word; the start methods below overwrite the fields.
        cancelSearch()
        resultCount = 0
        searchCount.visibility = View.VISIBLE
        searchProgress.visibility = View.VISIBLE
        // A new adapter per search discards the rows of the previous word, whose results
        // cancelSearch has just saved.
        searchAdapter = ExternalSearchResultAdapter(searchWord, this, searchMode, searchConfigMode)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = searchAdapter
        when (searchMode) {
            ExternalSearchResultActivity.SearchMode.ExternalSearch -> startExternalSearch(books!!, searchWord)
            ExternalSearchResultActivity.SearchMode.InternalSearch -> startInternalSearch(singleBook!!, searchWord)
            else -> {}
        }
    }

    private fun showResults(results: ArrayList<SearchInfoHolder>) {
        // Batches are cumulative: batches of 3 and then 5 results show "8".
        resultCount += results.size
        searchCount.text = String.format(Locale.getDefault(), "%d", resultCount)
        // The book name shows the first entry of the latest non-empty batch; an empty batch leaves
        // it unchanged.
        if (results.size > 0) bookName.text = results[0].bookName
        searchAdapter!!.addResults(results)
    }

    fun search(word: String) {
        // The previous manager is told to stop even when the new word is too short to search.
        if (searchCancelReceiver != null) searchCancelReceiver!!.onCancel(true)
        // Needs at least three characters, so "ab" starts nothing.
        if (word.length > 2) {
            startSearch(normalizeWord(word))
        }
    }

    @OnClick(R.id.cancel)
    fun cancelSearch() {
        // Acts only while a subscription exists and has not yet been unsubscribed, so repeated
        // calls, such as from onDestroyView after a completed search, do nothing.
        if (searchSubscription != null) {
            if (!searchSubscription!!.isUnsubscribed()) {
                searchCancelReceiver!!.onCancel(true)
                searchProgress.visibility = View.GONE
                searchSubscription!!.unsubscribe()
                // Partial results are saved under lastSearchWord, which still holds the previous
                // word when called from startSearch.
                if (searchAdapter != null) SearchResultHolder.getInstance().currentEvent = SearchEventHolder(lastSearchWord, searchAdapter!!.getResults())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainRoot = inflater.inflate(R.layout.fragment_tabbed_external_search, container, false)
        searchProgress = mainRoot.findViewById(R.id.search_progress)
        searchProgress.setVisibility(View.GONE)
        searchCount = mainRoot.findViewById(R.id.result_count)
        bookName = mainRoot.findViewById(R.id.book_name)
        recyclerView = mainRoot.findViewById(R.id.search_result_recycler)
        mainRoot.findViewById<View>(R.id.cancel).setOnClickListener { cancelSearch() }
        readArguments()
        if (pendingSearchWord != null) {
            // The unnormalized word is kept as lastSearchWord, and the length check runs on the
            // normalized form.
            lastSearchWord = pendingSearchWord
            val searchWord = normalizeWord(pendingSearchWord!!)
            if (searchWord.length > 2) startSearch(searchWord)
        }
        return mainRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before clearing ends the subscription, so no later callback reaches the views
        // being torn down.
        cancelSearch()
        clearViews()
    }

    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Computed on each read, so it reflects ignoreDiacritic as set by readArguments when the
     * adapter is built.
     */
    private val searchConfigMode: Config.SearchMode
        get() = if (ignoreDiacritic) Config.SearchMode.WordByWordDiacriticInSensitive else Config.SearchMode.Normal

    override fun onResultSelected() {}

    override fun onResultClicked() {
        // Opening a result stops the running search and saves what has been found so far.
        cancelSearch()
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Declared as a fun interface so it can be given as a lambda; EpubSearchManager is assigned to
     * a field of this type.
     */
    fun interface OnCancelSearchRecieve {
        fun onCancel(cancelled: Boolean)
    }
}
