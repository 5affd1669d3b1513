/*
 * Lets the reader pick a place to jump to, either from a table of contents or from the book's
 * saved bookmarks, and returns that choice to the activity that started it. The book path comes
 * from the launching intent and is used to build the bookmark fragments. Contents and bookmarks
 * appear twice: as tabs in a ViewPager, and as separate fragment instances swapped into a
 * container by the bottom navigation bar. Whichever list is tapped calls back here, and
 * finishWithResult packs the choice into the result intent and closes the screen. Bookmark
 * deletion goes through the presenter.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity;
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SectionsPagerAdapter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongBookmarkAdapter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongTocAdapter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.SidelongBookmarkFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.SidelongTocFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.SidelongTreeTocFragment;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.data.database.models.Bookmark;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

public class EpubSidelongActivity extends BaseActivity<EpubSidelongView, EpubSidelongPresenter>
        implements EpubSidelongView, SidelongTocAdapter.TocClickListener, SidelongBookmarkAdapter.BookmarkClickListener {

    @BindView(R.id.epub_sidelong_tabs) TabLayout tabLayout;
    @BindView(R.id.epub_sidelong_viewpager) ViewPager viewPager;
    @BindView(R.id.epub_sidelong_toolbar) Toolbar toolbar;
    @BindView(R.id.bottom_navigation) BottomNavigationView mBottomNavigationView;

    /**
     * Held for the bottom navigation container only. These are separate instances from the
     * fragments the pager adapter creates in setupViewPager.
     */
    private SidelongTreeTocFragment treeTocFragment;
    private SidelongBookmarkFragment bookmarkFragment;
    /**
     * Read from the intent's book_address extra in onCreate. It must be set before
     * setupBottomNavigation and setupViewPager run, because both bookmark fragments are built from
     * it.
     */
    private String bookAddress;

    /**
     * Replaces whatever fragment fills fragment_container_epub and records each switch as a back
     * stack entry. onBackPressed finishes the activity, so these entries are not popped one by
     * one.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_epub, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Needs bookmarkFragment and treeTocFragment to exist already, so onCreate creates them before
     * calling this. The bookmark list is shown first, before any tab is tapped.
     */
    void setupBottomNavigation() {

        showFragment(bookmarkFragment);

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.startab:
                                showFragment(bookmarkFragment);

                                break;

                            case R.id.toctab:
                                showFragment(treeTocFragment);

                                break;
                        }
                        // Returning true marks the tapped item as selected, even when its id
                        // matches neither case and the container is left unchanged.
                        return true;
                    }
                });
    }

    @Override
    public void onBookmarkDeleted() {
    }

    /**
     * Tab order is contents first, then bookmarks. The contents tab is a tree when Config.tocType
     * is Tree and a flat list when it is Normal. For any other value it is left out and the pager
     * has only the bookmarks tab.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(this, getSupportFragmentManager());

        if (Config.tocType == Config.TocType.Tree) {
            SidelongTreeTocFragment treeToc = new SidelongTreeTocFragment();
            treeToc.setTocClickListener(this);
            adapter.addFragment(treeToc, getString(R.string.epub_sidelong_toc));
        } else if (Config.tocType == Config.TocType.Normal) {
            SidelongTocFragment toc = new SidelongTocFragment();
            toc.setTocClickListener(this);
            adapter.addFragment(toc, getString(R.string.epub_sidelong_toc));
        }

        SidelongBookmarkFragment bookmark = SidelongBookmarkFragment.Companion.newInstance(bookAddress);
        bookmark.setBookmarkClickListener(this);
        adapter.addFragment(bookmark, getString(R.string.epub_sidelong_bookmark));

        viewPager.setAdapter(adapter);
    }

    /**
     * The caller tells the two kinds of result apart by sidelong_result_type. The fields that do
     * not apply to the chosen kind carry -1, or null for the NavPoint.
     */
    public void finishWithResult(SidelongResultType resultType, int tocIndex, NavPoint tocNav,
                                 int bookmarkIndex, float scrollPercent) {
        Intent data = new Intent();
        data.putExtra("sidelong_result_type", resultType);
        data.putExtra("sidelong_toc", tocIndex);
        data.putExtra("sidelong_toc_nav", tocNav);
        data.putExtra("sidelong_bookmark", bookmarkIndex);
        data.putExtra("sidelong_bookmark_percent", scrollPercent);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled so the caller receives no extras and does not move the
        // reading position.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onTocItemClick(int tocIndex, NavPoint nav) {
        // A contents choice sends its index and NavPoint. The bookmark index and scroll percent
        // are both -1.
        finishWithResult(SidelongResultType.Toc, tocIndex, nav, -1, -1);
    }

    @Override
    public void onBookmarkClick(Bookmark bookmark) {
        // A bookmark choice sends its nav index and scroll percent. The contents index is -1 and
        // the NavPoint is null.
        finishWithResult(SidelongResultType.Bookmark, -1, null, bookmark.getNavIndex(), bookmark.getScrollPercent());
    }

    @Override
    public void onBookmarkDelete(Bookmark bookmark) {
        // The list is not refreshed here. The presenter calls onBookmarkDeleted once the delete
        // finishes.
        presenter.deleteBookmark(bookmark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After a recreation the pager shows the restored fragments, so they are given this
        // screen as their listener as they attach.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            if (fragment instanceof SidelongBookmarkFragment)
                ((SidelongBookmarkFragment) fragment).setBookmarkClickListener(this);
            else if (fragment instanceof SidelongTocFragment)
                ((SidelongTocFragment) fragment).setTocClickListener(this);
        });
        // The attach listener above is registered before this call because super.onCreate is where
        // saved fragments are restored and attached. Registered later, the restored pager
        // fragments would have no click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epub_sidelong);

        // Null if the launching intent has no book_address extra. It is passed on unchanged to
        // every bookmark fragment.
        bookAddress = getIntent().getStringExtra("book_address");

        // This instance serves the bottom navigation only; the pager builds its own bookmark
        // fragment in setupViewPager.
        bookmarkFragment = SidelongBookmarkFragment.Companion.newInstance(bookAddress);
        bookmarkFragment.setBookmarkClickListener(this);
        // Its container is kept hidden: the bookmark tab's list alone offers the menu.
        bookmarkFragment.setMenuVisibility(false);

        treeTocFragment = new SidelongTreeTocFragment();
        treeTocFragment.setTocClickListener(this);

        // toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set up Bottom Navigation View
        setupBottomNavigation();

        // tabs
        setupViewPager(viewPager);
        // The tabs take their titles from the adapter, so this must run after setupViewPager has
        // attached it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public EpubSidelongPresenter createPresenter() {
        return new EpubSidelongPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is treated like the back button and cancels the screen.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
