/*
 * Runs a text search over one book or a set of books, streams result batches into a list, and
 * caches finished or cancelled results in a shared holder so that reopening the dialog shows them
 * again. onCreate reads the mode, books, initial word and diacritic flag from the arguments.
 * onCreateDialog then binds the views and restores any cached results, and onShow starts the
 * initial search if one was given. Each new search first cancels the running one and installs a
 * fresh adapter. It then runs on a computation thread, and its batches are appended on the main
 * thread.
 */
package com.zaldavel.androidofflinelibrary.ui.search.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.search.EpubSearchManager;
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SearchResultAdapter;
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

public class SearchResultDialog extends AppCompatDialogFragment
        implements SearchResultAdapter.SearchListener, DialogInterface.OnShowListener {

    @BindView(R.id.search_progress)
    SpinKitView searchProgress;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.ignore_diacritics_layer)
    View ignoreDiacriticsLayer;

    @BindView(R.id.ignore_diacritics)
    CheckBox ignoreDiacriticsCB;

    @BindView(R.id.result_count)
    TextViewNormal searchCount;

    @BindView(R.id.book_name)
    TextViewNormal bookName;

    @BindView(R.id.search_result_recycler)
    RecyclerView recyclerView;

    /**
     * Stays ExternalSearch unless the arguments supply a mode in onCreate.
     */
    private SearchMode searchMode = SearchMode.ExternalSearch;
    private String searchBook;
    private String[] searchBooks;

    private Unbinder unbinder;
    private Subscription searchSubscription;
    private SearchResultAdapter resultAdapter;

    /**
     * Running total: startSearch resets it to zero, appendResults adds each batch size, and
     * showResults sets it to the cached list size.
     */
    private int resultCount = 0;
    /**
     * The word stored with the results when a running search is cancelled and its partial results
     * are cached.
     */
    private String lastSearchWord;
    private String initialSearchWord;
    private boolean ignoreDiacritics = false;

    private void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hide the keyboard.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces the adapter with one seeded from a cached event and puts the cached query back in
     * the search view. Passing false means no submit fires, so no new search starts.
     */
    private void showResults(SearchEventHolder resultsHolder, SearchMode mode) {
        resultAdapter = new SearchResultAdapter(resultsHolder.getQuery(), this,
                mode, resolveSearchMode());
        resultAdapter.addResults(resultsHolder.getResults());

        resultCount = resultsHolder.getResults().size();
        searchCount.setText(String.format(Locale.getDefault(), "%d", resultCount));

        searchView.setQuery(resultsHolder.getQuery(), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * Lowercases with the default locale, then applies the configured normalizer. Only
     * ReplacePersianWithArabic changes characters; other settings return the lowercased word, so
     * "Abc" becomes "abc".
     */
    private String normalizeSearchWord(String word) {
        String searchWord = word.toLowerCase();

        switch (Config.searchNormalizer) {
            case ReplacePersianWithArabic:
                searchWord = StringUtil.normalizePersianChars(searchWord);
                break;
        }

        return searchWord;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.d("onCreateDialog");

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection ConstantConditions
        View view = inflater.inflate(R.layout.dialog_search_result, (ViewGroup) getView(), false);

        // Binding must come before any use of the annotated view fields below; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();

        // Edits the dialog window's attributes to place it at the top centre, 20 pixels down, and
        // clears the dim-behind flag so the content behind is not dimmed.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();

        //noinspection ConstantConditions
        wlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wlp.x = 0;
        wlp.y = 20;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // The ignore-diacritics option is offered only when searching a single book.
        ignoreDiacriticsLayer.setVisibility(searchMode == SearchMode.InternalSearch ?
                View.VISIBLE : View.GONE);

        // The checkbox only updates the flag. It takes effect at the next startSearch, which reads
        // it when building the adapter and the search manager.
        ignoreDiacriticsCB.setOnCheckedChangeListener(
                (button, isChecked) -> SearchResultDialog.this.onIgnoreDiacriticsChanged(button, isChecked));

        // Expands the search view so its text field shows at once.
        searchView.setIconified(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideKeyboard(searchView);

                // The submitted text is normalized first, so the searched word may differ from
                // what was typed.
                String searchWord = normalizeSearchWord(query);
                startSearch(searchWord);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false keeps the default handling, so typing alone never starts a
                // search.
                return false;
            }
        });

        // Restoring happens while the dialog is being built, so cached results show on open;
        // onShow may replace them if an initial word was given.
        restoreResults(searchMode);

        dialog.setOnShowListener(this);

        return dialog;
    }

    /**
     * External mode restores the single current event, and internal mode restores the event stored
     * under the book. With neither, no adapter is set and resultAdapter stays null.
     */
    private void restoreResults(SearchMode mode) {
        if (mode == SearchMode.ExternalSearch &&
                SearchResultHolder.getInstance().getCurrentEvent() != null) {

            showResults(SearchResultHolder.getInstance().getCurrentEvent(), mode);
        } else if (mode == SearchMode.InternalSearch &&
                SearchResultHolder.getInstance().getEvent(searchBook) != null) {
            showResults(SearchResultHolder.getInstance().getEvent(searchBook), mode);
        }
    }

    private void startExternalSearch(String[] searchBooks, String searchWord) {
        Logger.d("startExternalSearch -- searchWord: %s", searchWord);

        lastSearchWord = searchWord;

        searchProgress.setVisibility(View.VISIBLE);

        // Each emitted batch goes through appendResults. On completion, the adapter's full list is
        // cached as the current event with this word. On error, the spinner is hidden and nothing
        // is cached.
        searchSubscription = new EpubSearchManager(ignoreDiacritics).searchInBooks(searchBooks, searchWord)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchInfoHolder>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("exeSearch: onCompleted");

                        searchProgress.setVisibility(View.INVISIBLE);

                        // Reads from the adapter that startSearch installed before subscribing.
                        SearchResultHolder.getInstance().setCurrentEvent(new SearchEventHolder(
                                searchWord, resultAdapter.getResults()));
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.e("exeSearch: %s", error.toString());
                        searchProgress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(ArrayList<SearchInfoHolder> searchInfoHolders) {
                        appendResults(searchInfoHolders);
                    }
                });
    }

    private void startInternalSearch(final String book, String searchWord) {
        Logger.d("startInternalSearch -- searchWord: %s", searchWord);

        lastSearchWord = searchWord;

        searchProgress.setVisibility(View.VISIBLE);

        // Same flow as the external search, but it searches one book and caches the result under
        // that book's key.
        searchSubscription = new EpubSearchManager(ignoreDiacritics).searchInBook(book, searchWord)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchInfoHolder>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("exeSearch: onCompleted");

                        searchProgress.setVisibility(View.INVISIBLE);

                        SearchResultHolder.getInstance().putEvent(book, new SearchEventHolder(
                                searchWord, resultAdapter.getResults()));
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.e("exeSearch: %s", error.toString());
                        searchProgress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(ArrayList<SearchInfoHolder> searchInfoHolders) {
                        appendResults(searchInfoHolders);
                    }
                });
    }

    /**
     * The count accumulates across batches: batches of 3 and then 5 show 8. The book label shows
     * the first item's book from the latest non-empty batch, and an empty batch leaves it
     * unchanged.
     */
    private void appendResults(ArrayList<SearchInfoHolder> searchInfoHolders) {
        resultCount += searchInfoHolders.size();
        searchCount.setText(String.format(Locale.getDefault(), "%d", resultCount));

        if (searchInfoHolders.size() > 0)
            bookName.setText(searchInfoHolders.get(0).getBookName());

        resultAdapter.addResults(searchInfoHolders);
    }

    /**
     * Also wired to the cancel button. It does nothing unless a subscription is still live, so a
     * finished or never-started search is left as it is.
     */
    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchProgress.setVisibility(View.INVISIBLE);

            // Unsubscribing before caching stops further batches from reaching the adapter whose
            // results are being stored.
            searchSubscription.unsubscribe();

            // The adapter is null if no search was started and nothing was restored. A book's
            // results are cached under the book, as a finished search caches them.
            if (resultAdapter != null) {
                SearchEventHolder event = new SearchEventHolder(lastSearchWord, resultAdapter.getResults());
                if (searchMode == SearchMode.InternalSearch)
                    SearchResultHolder.getInstance().putEvent(searchBook, event);
                else
                    SearchResultHolder.getInstance().setCurrentEvent(event);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("onCreate");

        super.onCreate(savedInstanceState);

        // Without arguments the defaults stay. The diacritic flag is read only when an initial
        // search word is supplied.
        if (getArguments() != null) {
            searchMode = (SearchMode) getArguments().getSerializable("extra_mode");

            if (getArguments().containsKey("extra_books"))
                searchBooks = getArguments().getStringArray("extra_books");

            if (getArguments().containsKey("extra_book"))
                searchBook = getArguments().getString("extra_book");

            if (getArguments().containsKey("extra_search_word")) {
                initialSearchWord = getArguments().getString("extra_search_word");
                ignoreDiacritics = getArguments().getBoolean("extra_ignore_diacritic");
            }
        }
    }

    /**
     * Stops any running search, so its results are cached under its own word, then resets the
     * count and installs a fresh, empty adapter before starting a new one for the current mode.
     */
    public void startSearch(String searchWord) {
        Logger.d("startSearch");

        // Must run before the adapter is replaced, so the old search's partial results are cached
        // with the old word still in lastSearchWord.
        cancelSearch();

        resultCount = 0;

        // The new adapter gets the word, this dialog as listener, the mode, and the current
        // diacritic setting.
        resultAdapter = new SearchResultAdapter(searchWord, this,
                searchMode, resolveSearchMode());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(resultAdapter);

        switch (searchMode) {
            case ExternalSearch:
                startExternalSearch(searchBooks, searchWord);
                break;

            case InternalSearch:
                startInternalSearch(searchBook, searchWord);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the background search and caches its partial results before the dialog goes away.
        cancelSearch();

        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The raw initial word is kept as lastSearchWord and then normalized for the query and the
        // search. setQuery with false avoids a submit, so the search starts only once.
        if (initialSearchWord != null) {
            lastSearchWord = initialSearchWord;

            String searchWord = normalizeSearchWord(initialSearchWord);

            searchView.setQuery(searchWord, false);

            startSearch(searchWord);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields once the view is torn down.
        unbinder.unbind();
    }

    /**
     * ExternalSearch covers the list of books and InternalSearch covers the single book.
     */
    public enum SearchMode {
        ExternalSearch,
        InternalSearch
    }

    /**
     * Maps the checkbox flag to the search mode the adapter uses.
     */
    private Config.SearchMode resolveSearchMode() {
        return ignoreDiacritics ? Config.SearchMode.WordByWordDiacriticInSensitive
                : Config.SearchMode.Normal;
    }

    private void onIgnoreDiacriticsChanged(CompoundButton buttonView, boolean isChecked) {
        this.ignoreDiacritics = isChecked;
    }

    /**
     * Picking a result closes the dialog, and onDismiss then cancels any running search.
     */
    @Override
    public void onResultSelected() {
        dismiss();
    }

    /**
     * Clicking a result stops the search but keeps the list shown.
     */
    @Override
    public void onResultClicked() {
        cancelSearch();
    }
}
