/*
 * Horizontal EPUB reader: onCreate reads the book address and starting position from the intent
 * and asks the presenter to parse the book. When the presenter calls showItems with the spine, the
 * activity fills a ViewPager with isRtl passed to the adapter, mirroring indices so chapter 0 sits
 * at the last position. The parsed book stays in the shared BookHolder while the activity lives
 * and is cleared in onDestroy.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.adapters.EpubSliderAdapter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;

import java.util.ArrayList;

public class EpubSliderActivity extends BaseActivity<EpubSliderView, EpubSliderPresenter> implements EpubSliderView {

    private int lastPage;
    private String lastPageHref;
    private EpubSliderAdapter adapter;

    /**
     * ViewPager keeps this many pages alive on each side of the current one, so nearby chapters
     * are not rebuilt when swiping back and forth.
     */
    private final int pageLimit = 5;
    private final boolean isRtl = true;
    private final String simpleName = getClass().getSimpleName();

    @BindView(R.id.epub_slider_toolbar)
    Toolbar toolbar;
    @BindView(R.id.epub_slider_view_pager)
    ViewPager viewPager;

    /**
     * Called by the presenter once the book is parsed. With 10 items and lastPage 2, the pager
     * opens at index 7. A chapter href given as last_page sets lastPage to that chapter's index.
     */
    @Override
    public void showItems(ArrayList<ManifestItem> items) {
        // A negative result, as when last_page is absent or not found, leaves the nav_point value
        // in place.
        int chapter = lastPageHref == null ? -1
                : BookHolder.getInstance().getBook().indexOfChapter(Book.toResourceUri(lastPageHref));
        if (chapter >= 0)
            lastPage = chapter;
        adapter = new EpubSliderAdapter(getSupportFragmentManager(), items, isRtl);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(pageLimit);
        // pages are laid out in reverse order
        viewPager.setCurrentItem(items.size() - 1 - lastPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView binds toolbar and viewPager through BaseActivity, and both
        // setSupportActionBar and showItems need those fields.
        setContentView(R.layout.activity_epub_slider);

        Intent intent = getIntent();
        String bookAddress = intent.getStringExtra("book_address");
        // The zero-based chapter of nav_point, 0 when it is missing. 0 maps to the last pager index.
        lastPage = intent.getIntExtra("nav_point", 0);
        lastPageHref = intent.getStringExtra("last_page");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The result arrives later through showItems, once parsing finishes on a background
        // thread.
        presenter.loadBook(bookAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the parsed book held in the shared singleton; showItems reads it there for href
        // lookups.
        BookHolder.getInstance().setBook(null);
    }

    @Override
    public EpubSliderPresenter createPresenter() {
        return new EpubSliderPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_epub_slider, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                return true;
            case R.id.action_style:
                return true;
            case android.R.id.home:
                // The up arrow behaves like the Back key and closes this reader.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
