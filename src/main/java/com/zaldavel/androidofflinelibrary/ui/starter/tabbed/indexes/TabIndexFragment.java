/*
 * Shows every book's table of contents either as a searchable flat list or as a tree, chosen by
 * Config.defaultTocType. setUserVisibleHint, which onViewCreated also calls, starts the
 * presenter's load once and on later calls replays the last result. showNavResult stores the
 * result, rebuilds the list adapter and, in tree mode, loads bookmarks before building the tree. A
 * non-empty search query filters the flat list and shows it in place of the tree. Bookmarks live
 * in a static list that the static lookups read, and the static save and remove methods reload
 * that list after each write.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.NavTreeCreator;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.data.database.models.TreeBookmark;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabIndexFragment
        extends BaseFragment<TabIndexPresenter.TabIndexView, TabIndexPresenter>
        implements TabIndexPresenter.TabIndexView,
        TabIndexAdapter.IndexAdapterDelegate {

    /**
     * Starts empty and is replaced whole after each load, never changed in place. findBookmark and
     * isBookmarked compare against it.
     */
    public static List<TreeBookmark> bookmarks = new ArrayList<>();

    private TabIndexAdapter indexAdapter;
    /**
     * The last presenter result, kept so refreshTree can show it again.
     */
    private TabIndexPresenter.NavResult navResult;
    private SearchView searchView;
    private ProgressDialog progressDialog;

    private RecyclerView indexesRecycler;
    private AndroidTreeView treeView;

    /**
     * Assigned by TabIndexFragment_ViewBinding from R.id.tree_root.
     */
    @BindView(R.id.tree_root)
    FrameLayout treeRoot;

    /**
     * Set on the first visibility call and never cleared in this class, so each instance asks the
     * presenter to load only once.
     */
    private boolean treeLoaded = false;


    /**
     * Stores the anchorless nav path so the record matches what findBookmark compares. It saves on
     * the io scheduler, then reloads the static list on the main thread.
     */
    public static void saveBookmark(TabIndexPresenter.SingleTreeBookHolder bookHolder) {
        TreeBookmark bookmark = new TreeBookmark(bookHolder.bookPath,
                bookHolder.bookTitle,
                bookHolder.navPoint.getNavLabel(),
                TabIndexAdapter.stripAnchor(bookHolder.navPoint.getContent()));

        DataRepositoryImpl.getInstance()
                .saveTreeBookmarkAsync(bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TabIndexFragment::onBookmarkSaved);
    }


    /**
     * Deletes on the io scheduler, then reloads the static list on the main thread.
     */
    public static void removeBookmark(TreeBookmark bookmark) {
        DataRepositoryImpl.getInstance()
                .deleteTreeBookmarkAsync(bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TabIndexFragment::onBookmarkRemoved);
    }


    /**
     * Callers subscribe to get the stored bookmarks, and the results arrive on the main thread.
     */
    public static Observable<List<TreeBookmark>> loadBookmarks() {
        return DataRepositoryImpl.getInstance().getAllTreeBookmarksAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns the first bookmark whose book path, anchorless nav path and label all match, or
     * null. For example, content "ch2.xhtml#p4" matches a stored nav path "ch2.xhtml".
     */
    public static TreeBookmark findBookmark(TabIndexPresenter.SingleTreeBookHolder bookHolder) {
        for (TreeBookmark b : bookmarks) {
            if (bookHolder.bookPath.equals(b.getBookPath()) &&
                    TabIndexAdapter.stripAnchor(bookHolder.navPoint.getContent()).equals(b.getNavPath()) &&
                    bookHolder.navPoint.getNavLabel().equals(b.getNavLabel())) {
                return b;
            }
        }

        return null;
    }


    /**
     * Applies the same three-field test as findBookmark but only reports whether a match exists.
     */
    public static boolean isBookmarked(TabIndexPresenter.SingleTreeBookHolder bookHolder) {
        for (TreeBookmark b : bookmarks) {
            if (bookHolder.bookPath.equals(b.getBookPath()) &&
                    TabIndexAdapter.stripAnchor(bookHolder.navPoint.getContent()).equals(b.getNavPath()) &&
                    bookHolder.navPoint.getNavLabel().equals(b.getNavLabel())) {
                return true;
            }
        }

        return false;
    }


    /**
     * The adapter calls this when the filtered list is back to full size. It restores the
     * visibility that the configured TOC type asks for.
     */
    @Override
    public void onItemsUpdated() {
        boolean treeView = Config.defaultTocType == Config.TocType.Tree;
        indexesRecycler.setVisibility(treeView ? View.GONE : View.VISIBLE);
        treeRoot.setVisibility(treeView ? View.VISIBLE : View.GONE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_tab, container, false);
    }


    /**
     * onViewCreated calls this too, so the first view starts the load and every later view replays
     * the last result.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the first call loads the indexes. Later calls show the last result again after a
        // 10 ms delay.
        if (!treeLoaded) {
            treeLoaded = true;
            showLoading(true);
            // Old tree views are removed before the new result arrives.
            treeRoot.removeAllViews();
            presenter.loadAllIndexes(getContext());
        } else {
            new Handler().postDelayed(this::refreshTree, 10);
        }
    }


    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        setupSearch(view);

        indexesRecycler = view.findViewById(R.id.indexes_recycler);
        indexesRecycler.setHasFixedSize(true);
        indexesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Forces the load or replay for every new view, whatever visibility the pager last
        // reported.
        setUserVisibleHint(true);
    }


    private void setupSearch(View view) {
        searchView = view.findViewById(R.id.search);

        // The search field is kept expanded instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The query is lowercased before filtering, and IndexFilter matches
                // case-sensitively. Typing "Intro" therefore filters by "intro".
                String filter = query.toLowerCase();

                if (indexAdapter != null) {

                    indexAdapter.getFilter().filter(filter);

                    // A non-empty query shows the list even in tree mode, and clearing it restores
                    // the configured view.
                    toggleTreeVisibility(!filter.isEmpty());
                }

                // Returning true marks the change as handled.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) { return false; }
        });
    }


    @Override
    public void showNavResult(TabIndexPresenter.NavResult navResult) {

        this.navResult = navResult;
        // Each call also serves as the replay path from refreshTree.
        if (Config.defaultTocType == Config.TocType.Normal) {
            indexesRecycler.setVisibility(View.VISIBLE);
            treeRoot.setVisibility(View.GONE);
        } else {
            indexesRecycler.setVisibility(View.GONE);
            treeRoot.setVisibility(View.VISIBLE);
            // Bookmarks are loaded before the tree is built, so the tree is built only after the
            // static list holds the stored bookmarks.
            loadBookmarks().subscribe(bookmarks -> applyNavResult(navResult, bookmarks));
        }

        // A new adapter also brings a new filter over the full list, so the previous search
        // narrowing is dropped.
        updateIndexAdapter(navResult);
        // Hiding only schedules the dismissal, which happens 2000 ms later.
        showLoading(false);
    }


    /**
     * Replaces the static bookmark list and then builds the tree, in that order.
     */
    private void applyNavResult(TabIndexPresenter.NavResult navResult, List<TreeBookmark> bookmarks) {
        TabIndexFragment.bookmarks = bookmarks;
        buildTree(navResult.treeBooks);
    }


    private void updateIndexAdapter(TabIndexPresenter.NavResult navResult) {
        // The fragment becomes the delegate, so it hears when a search is cleared.
        indexAdapter = new TabIndexAdapter(navResult.indexes, this, getContext());
        indexesRecycler.setAdapter(indexAdapter);
    }


    /**
     * Shows the last result again in the new view, in the form the configured TOC type asks for.
     * Before the first result arrives there is none, and the pending load shows it.
     */
    private void refreshTree() {
        if (navResult != null)
            showNavResult(navResult);
    }


    /**
     * NavTreeCreator builds the node tree from the grouped books, and each node is drawn by
     * TabTreeViewHolder without animation.
     */
    private void buildTree(ArrayList<TabIndexPresenter.TreeBookHolder> treeBooks) {

        TreeNode root = NavTreeCreator.getTabNavTree(treeBooks);

        // Each call replaces the tree view in treeRoot, so repeated refreshes show one tree.
        treeView = new AndroidTreeView(getActivity(), root);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle2);
        treeView.setDefaultViewHolder(TabTreeViewHolder.class);

        treeRoot.removeAllViews();
        treeRoot.addView(treeView.getView());
    }


    /**
     * While searching only the list is visible. Otherwise the configured TOC type chooses between
     * the list and the tree.
     */
    private void toggleTreeVisibility(boolean isSearching) {
        boolean normalToc = Config.defaultTocType == Config.TocType.Normal;
        if (isSearching) {
            indexesRecycler.setVisibility(View.VISIBLE);
            treeRoot.setVisibility(View.GONE);
        } else {
            indexesRecycler.setVisibility(normalToc ? View.VISIBLE : View.GONE);
            treeRoot.setVisibility(normalToc ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * The dialog is built once and cannot be cancelled by the user. A hide request while it is not
     * showing does nothing. Otherwise it is dismissed 2000 ms later.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage(getResources().getString(R.string.be_patient));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            new Handler().postDelayed(this::dismissProgress, 2000);
        }
    }


    /**
     * Returns the new state: true if the entry was just saved, false if it was removed. The static
     * list changes only after the asynchronous reload, so an immediate isBookmarked call still
     * sees the old state.
     */
    public static boolean toggleBookmark(TabIndexPresenter.SingleTreeBookHolder bookHolder) {
        TreeBookmark existing = findBookmark(bookHolder);
        if (existing != null) {
            removeBookmark(existing);
            return false;
        } else {
            saveBookmark(bookHolder);
            return true;
        }
    }


    /**
     * Receives the reload that follows a save.
     */
    private static void setBookmarks(List<TreeBookmark> bookmarks) {
        TabIndexFragment.bookmarks = bookmarks;
    }


    /**
     * The save emits Void, which is ignored. A fresh reload then replaces the static list.
     */
    private static void onBookmarkSaved(Void v) {
        loadBookmarks().subscribe(TabIndexFragment::setBookmarks);
    }


    /**
     * The delete emits Void, which is ignored. A fresh reload then replaces the static list.
     */
    private static void onBookmarkRemoved(Void v) {
        loadBookmarks().subscribe(TabIndexFragment::replaceBookmarks);
    }


    /**
     * Receives the reload that follows a removal.
     */
    private static void replaceBookmarks(List<TreeBookmark> bookmarks) {
        TabIndexFragment.bookmarks = bookmarks;
    }


    /**
     * Runs from the delayed handler posted by showLoading.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }


    /**
     * Every instance creates its own presenter.
     */
    @Override
    public TabIndexPresenter createPresenter() {
        return new TabIndexPresenter();
    }

}
