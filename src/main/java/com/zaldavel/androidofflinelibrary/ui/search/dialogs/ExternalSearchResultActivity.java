/*
 * Runs a text search across the books named in the launch intent and lists the hits as they
 * arrive. onCreate reads the extras, shows any cached result from SearchResultHolder, then starts
 * a new search with the normalized word. EpubSearchManager works on RxJava's computation
 * scheduler, and each portion is delivered on the main thread to onSearchResults, which updates
 * the count, the book label and the adapter. A finished search is cached in SearchResultHolder,
 * and so is a live search that gets cancelled. Cancelling happens on the cancel button, on a
 * result tap, on pause and on destroy. searchMode stays ExternalSearch, since nothing in this
 * class reassigns it.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.search.EpubSearchManager;
import com.zaldavel.androidofflinelibrary.ui.search.adapters.ExternalSearchResultAdapter;
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchEventHolder;
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder;
import com.zaldavel.androidofflinelibrary.util.StringUtil;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.commonlibraries.views.TextViewNormal;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExternalSearchResultActivity extends AppCompatActivity implements ExternalSearchResultAdapter.SearchListener {

    /**
     * These views are filled by findViewById in bindViews; the binding class only wires the cancel
     * click.
     */
    SpinKitView progressView;
    TextViewNormal resultCountView;
    TextViewNormal bookNameView;
    RecyclerView resultsRecycler;
    private SearchMode searchMode = SearchMode.ExternalSearch;
    /**
     * Taken from the extra_books extra and passed unchanged to searchInBooks.
     */
    private String[] bookNames;
    /**
     * Total across all portions; startSearch resets it to 0 and showCachedResults sets it to the
     * cached list's size.
     */
    private int resultCount = 0;
    private Subscription searchSubscription;
    private ExternalSearchResultAdapter resultsAdapter;
    /**
     * Query remembered when a search starts, so cancelSearch can cache partial results under it.
     */
    private String lastSearchWord;
    private boolean ignoreDiacritics = false;
    private String internalBookAddress;
    private String initialSearchWord;

    public enum SearchMode {
        ExternalSearch,
        InternalSearch
    }

    /**
     * Replaces the adapter with one built from the cached query and results, and shows the cached
     * count in place of the running total.
     */
    private void showCachedResults(SearchEventHolder eventHolder, SearchMode searchMode) {
        resultsAdapter = new ExternalSearchResultAdapter(
                eventHolder.getQuery(), this, searchMode, getSearchConfigMode());
        resultsAdapter.addResults(eventHolder.getResults());
        resultCount = eventHolder.getResults().size();
        resultCountView.setText(String.format(Locale.getDefault(), "%d", resultCount));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        resultsRecycler.setLayoutManager(llm);
        resultsRecycler.setAdapter(resultsAdapter);
    }

    /**
     * A missing search word gives null, and onCreate then starts nothing; a missing ignore flag
     * reads as false, Bundle's default.
     */
    private void bindViews() {
        //noinspection ConstantConditions
        bookNames = getIntent().getExtras().getStringArray("extra_books");

        initialSearchWord = getIntent().getExtras().getString(
                "extra_search_word");

        ignoreDiacritics = getIntent().getExtras().getBoolean(
                "extra_ignore_diacritic");

        progressView = findViewById(R.id.search_progress);
        resultCountView = findViewById(R.id.result_count);
        bookNameView = findViewById(R.id.book_name);
        resultsRecycler = findViewById(R.id.search_result_recycler);
    }

    /**
     * Lowercases with the default locale; only the ReplacePersianWithArabic normalizer changes
     * characters further, and any other setting returns the lowercased text.
     */
    private String normalizeQuery(String query) {
        String normalizedQuery = query.toLowerCase();
        switch (Config.searchNormalizer) {
            case ReplacePersianWithArabic:
                normalizedQuery = StringUtil.normalizePersianChars(normalizedQuery);
                break;
            default:
                break;
        }

        return normalizedQuery;
    }

    /**
     * External mode reads the single current event and internal mode reads the event stored for
     * the book address; with no cached event the list is left untouched.
     */
    private void loadCachedResults(SearchMode searchMode) {
        if (searchMode == SearchMode.ExternalSearch &&
                SearchResultHolder.getInstance().getCurrentEvent() != null) {
            showCachedResults(SearchResultHolder.getInstance().getCurrentEvent(), searchMode);
        } else if (searchMode == SearchMode.InternalSearch &&
                SearchResultHolder.getInstance().getEvent(internalBookAddress) != null) {
            showCachedResults(SearchResultHolder.getInstance().getEvent(internalBookAddress), searchMode);
        }
    }

    private void startExternalSearch(String[] books, final String searchWord) {
        Logger.d("startExternalSearch -- searchWord: %s",
                searchWord);
        lastSearchWord = searchWord;
        progressView.setVisibility(View.VISIBLE);
        //noinspection UnnecessaryLocalVariable
        EpubSearchManager searchManager = new EpubSearchManager(ignoreDiacritics);
        // Work runs on the computation scheduler and results are observed on the main thread, so
        // the view changes in all three callbacks happen on the UI thread.
        searchSubscription = searchManager.searchInBooks(books, searchWord)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchInfoHolder>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("exeSearch: onCompleted");
                        progressView.setVisibility(View.INVISIBLE);
                        // Stores the adapter's own list as the current event, so the cache and the
                        // adapter share it.
                        SearchResultHolder.getInstance().setCurrentEvent(new SearchEventHolder(searchWord, resultsAdapter.getResults()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is logged and ends the spinner; nothing is cached.
                        Logger.e("exeSearch: %s", e.toString());
                        progressView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(ArrayList<SearchInfoHolder> searchInfoHolders) {
                        onSearchResults(searchInfoHolders);
                    }
                });
    }

    private void startInternalSearch(final String address, final String searchWord) {
        Logger.d("startInternalSearch -- searchWord: %s", searchWord);
        lastSearchWord = searchWord;
        progressView.setVisibility(View.VISIBLE);
        //noinspection UnnecessaryLocalVariable
        EpubSearchManager searchManager = new EpubSearchManager(ignoreDiacritics);
        // Searches one book; on completion the results are stored under that address with
        // putEvent, keeping a separate cache per book.
        searchSubscription = searchManager.searchInBook(address, searchWord)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchInfoHolder>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("exeSearch: onCompleted");
                        progressView.setVisibility(View.INVISIBLE);
                        SearchResultHolder.getInstance().putEvent(address, new SearchEventHolder(searchWord, resultsAdapter.getResults()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("exeSearch: %s", e.toString());
                        progressView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(ArrayList<SearchInfoHolder> portion) {
                        onSearchResults(portion);
                    }
                });
    }

    /**
     * With a count of 5 and a portion of 3 hits from book A, the count shows 8 and the label shows
     * A; an empty portion adds nothing and leaves the label unchanged.
     */
    private void onSearchResults(ArrayList<SearchInfoHolder> portion) {
        resultCount += portion.size();
        resultCountView.setText(String.format(Locale.getDefault(), "%d", resultCount));
        if (portion.size() > 0) {
            bookNameView.setText(portion.get(0).getBookName());
        }
        resultsAdapter.addResults(portion);
    }

    /**
     * Resets the count and attaches a new, empty adapter before any search runs, so hits from this
     * query never mix with earlier rows.
     */
    public void startSearch(String searchWord) {
        Logger.d("startSearch");
        resultCount = 0;
        // Start search
        resultsAdapter = new ExternalSearchResultAdapter(
                searchWord, this, searchMode, getSearchConfigMode());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        resultsRecycler.setLayoutManager(llm);
        resultsRecycler.setAdapter(resultsAdapter);
        // Stops any running subscription so that an older search sends no more portions.
        cancelSearch();

        switch (searchMode) {
            case ExternalSearch:
                startExternalSearch(bookNames, searchWord);
                break;
            case InternalSearch:
                startInternalSearch(internalBookAddress, searchWord);
            default:
                break;
        }
    }

    /**
     * Also reached through the generated binding class when the cancel button is tapped.
     */
    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        // Acts only on a live subscription, so repeated calls, such as onPause followed by
        // onDestroy, do nothing after the first.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            progressView.setVisibility(View.INVISIBLE);
            searchSubscription.unsubscribe();

            if (resultsAdapter != null) {
                // Keeps whatever the adapter holds at this moment as the current event under
                // lastSearchWord.
                SearchResultHolder.getInstance().setCurrentEvent(new SearchEventHolder(lastSearchWord, resultsAdapter.getResults()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_external_search_result);
        // Must follow setContentView so the cancel button exists when the binding looks it up.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.nested_book_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Reads the extras and views; the search logic below depends on the fields it sets.
        bindViews();

        if (initialSearchWord != null) {
            lastSearchWord = initialSearchWord;
            loadCachedResults(searchMode);

            // The raw word is stored first, and startExternalSearch then replaces it with the
            // normalized form.
            startSearch(normalizeQuery(initialSearchWord));
        }
    }

    @Override
    protected void onDestroy() {
        cancelSearch();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle toolbar's up button action
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty; the adapter calls it only in internal mode, after onResultClicked has already
     * run.
     */
    @Override
    public void onResultSelected() {
    }

    @Override
    public void onResultClicked() {
        // Stops the search before the adapter navigates, so no more portions arrive while the
        // reader opens.
        cancelSearch();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops the search and caches the partial results.
        cancelSearch();

        super.onPause();
    }

    /**
     * True maps to WordByWordDiacriticInSensitive and false to Normal; the result goes to each
     * adapter and, through it, to the reader.
     */
    private Config.SearchMode getSearchConfigMode() {
        return ignoreDiacritics ? Config.SearchMode.WordByWordDiacriticInSensitive : Config.SearchMode.Normal;
    }
}
