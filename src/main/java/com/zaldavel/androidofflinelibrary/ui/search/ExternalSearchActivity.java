package com.zaldavel.androidofflinelibrary.ui.search;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.util.CustomEvenetFirebase;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.TabbedExternalSearch;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.layoutsmanager.VerticalSpaceItemDecoration;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

public class ExternalSearchActivity extends BaseActivity<ExternalSearchPresenter
        .ExternalSearchView, ExternalSearchPresenter> implements ExternalSearchPresenter
        .ExternalSearchView, ExternalSearchAdapter.OnCheckBookList {

    @BindView(R.id.search_main)
    SearchView searchView;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.select_all_book)
    CheckBox selectAll;

    @BindView(R.id.ignore_diacritics)
    Switch ignoreDiacritics;

    // Toolbar
    private Toolbar toolbar;

    private ExternalSearchAdapter adapter;

    private String searchWord;

    private ProgressDialog progressDialog;

    /**
     * At 10 or more checked books the user must confirm before the search opens. With 9 books, the
     * search opens directly.
     */
    private final int largeSearchThreshold = 10;

    /**
     * Starts a search operation based on the search query and selected books.
     * Checks if a valid search word is entered and if books are selected for the search.
     * Triggers the launch of TabbedExternalSearch if conditions are met.
     */
    private void startSearch() {
        // The adapter stays null until showBooks runs after the asynchronous load, so a submit
        // before then does nothing.
        if (adapter == null) {
            // Return if adapter is not available
            return;
        }

        // searchWord is set only by the query text listener, so it stays null until the user
        // types.
        if (searchWord == null || searchWord.length() == 0) {
            // Display a toast message if the search word is empty
            Toast.makeText(this, R.string.search_word_warn, Toast.LENGTH_SHORT).show();
        } else {
            // Get the selected books
            ArrayList<String> bookPathArrayList = adapter.getCheckedBookPaths();

            // A new list is built on each call, so the size checked here is the number of books
            // checked right now.
            if (bookPathArrayList.size() == 0) {
                // Display a snackbar message if no books are selected
                Snackbar.make(findViewById(R.id.root), R.string.search_min_book_warn, Snackbar.LENGTH_LONG).show();
            } else if (bookPathArrayList.size() >= largeSearchThreshold) {
                // Show warning for large search and confirm with the user
                showLargeSearchWarning(bookPathArrayList);
            } else {
                // Launch the TabbedExternalSearch activity
                openTabbedSearch(bookPathArrayList);
            }
        }
    }

    /**
     * Opens the TabbedExternalSearch activity for the given list of book paths.
     */
    private void openTabbedSearch(ArrayList<String> bookPathArrayList) {
        // The event is logged only when the switch is on. The same switch state is read again for
        // the extra below.
        if (ignoreDiacritics.isChecked()) {
            new CustomEvenetFirebase().logEvent("SelectIgnoreRegexInExternalSearch", this);
        }
        Intent intent = new Intent(this, TabbedExternalSearch.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("extra_books", bookPathArrayList.toArray(new String[0])); //copy array list to string array
        bundle.putString("extra_search_word", searchWord);
        bundle.putBoolean("extra_ignore_diacritic", ignoreDiacritics.isChecked());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a warning dialog for large searches and triggers the launch of the TabbedExternalSearch activity
     * if the user confirms the search for a large number of books.
     */
    private void showLargeSearchWarning(ArrayList<String> bookPathArrayList) {
        // The lambda keeps the list built at submit time. Checking or unchecking books while the
        // dialog is open does not change what is searched.
        new AlertDialog.Builder(this)
                .setMessage(R.string.large_search_warn)
                .setPositiveButton(R.string.large_search_acc, (dialogInterface, i) -> {
                    openTabbedSearch(bookPathArrayList);
                })
                .create()
                .show();
    }

    private void setupSearchView() {
        // To expand the SearchView by default
        searchView.setIconified(false);
        // Together with setIconified(false), this keeps the field open instead of collapsing it to
        // an icon.
        searchView.setIconifiedByDefault(false);

        // To make the search bar gained all the width
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Every text change overwrites searchWord, so a submit always uses the latest
                // text.
                searchWord = s;
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting runs the same checks as any other search start, including the
                // empty-word and no-book warnings.
                startSearch();
                return true;
            }
        });
    }

    /**
     * The dialog is created once and reused. It cannot be cancelled, so it stays up until
     * showBooks or onDestroy hides it.
     */
    private void showProgress(boolean visible) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.be_patient));
            progressDialog.setCancelable(false);
        }

        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    public void deselectAll() {
        if (adapter != null)
            adapter.deselectAll();
    }

    public void selectAll() {
        if (adapter != null) {
            // The event is logged only when a list exists to select from.
            new CustomEvenetFirebase().logEvent("SelectAllBookInExternalSearch", this);
            adapter.selectAll();
        }
    }

    @Override
    public ExternalSearchPresenter createPresenter() {
        return new ExternalSearchPresenter();
    }

    @Override
    public void showBooks(ArrayList<SearchItemHolder> items) {
        // Each call replaces the adapter, and every book in the new list starts unchecked.
        adapter = new ExternalSearchAdapter(items, this);
        recyclerView.setAdapter(adapter);
        showProgress(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_search);

        toolbar = findViewById(R.id.nested_book_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // enable Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupSearchView();

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(FlowManager.getContext()));

        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.standard_padding)));

        // The dialog is shown before the load starts and is hidden in showBooks or onDestroy.
        showProgress(true);

        presenter.loadBooks(this);
    }

    @Override
    protected void onDestroy() {
        // Books still loading never reach showBooks once the screen goes, so the dialog goes here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // After going back, this still falls through to the superclass handler.
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onCheckboxClicked(View view) {
        // This assumes the clicked view is a CheckBox. Any other view throws ClassCastException.
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked()) {
            selectAll();
        } else {
            deselectAll();
        }
    }

    @Override
    public void onBookUnchecked() {
        // Unchecking one book clears the select-all box. Checking every book by hand does not set
        // it again.
        selectAll.setChecked(false);
    }
}
