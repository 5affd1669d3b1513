/*
 * Opens EpubSliderActivity on a book path given in the "book_address" extra and idles the main
 * looper. It then reads the ViewPager and the URL last loaded into the WebView of the page the
 * pager shows. The tests check which chapter a "last_page" or "nav_point" extra shows, and how
 * pager items map to chapters in the right-to-left layout. They also check that a book that cannot
 * be read leaves the pager without an adapter, and that the style dialog opens over the slider.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.adapters.EpubSliderAdapter;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.dialogs.StyleDialogFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

/**
 * The slider, started as EpubHelper starts it, on the bundled book1.epub (three chapters, laid
 * out right to left).
 */
@RunWith(RobolectricTestRunner.class)
public class EpubSliderActivityTest {

    /**
     * A path relative to the working directory, so the tests expect to run from the module
     * directory, where src/main/assets lies.
     */
    private static final String BOOK = new File("src/main/assets/books/book1.epub").getAbsolutePath();
    /**
     * Prefix of every chapter URL the slider loads; the chapter number and ".xhtml" complete it.
     */
    private static final String CHAPTER = "https://epub.local/OEBPS/Text/chapter";

    @Rule
    public final FreshAppRule app = new FreshAppRule();

    private static ViewPager open(Intent intent) {
        return open(intent, BOOK);
    }

    private static ViewPager open(Intent intent, String book) {
        EpubSliderActivity slider = Robolectric.buildActivity(EpubSliderActivity.class,
                intent.putExtra("book_address", book)).setup().get();
        // Idling runs the work the activity posted during setup, so the pager and its adapter are
        // in place before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return slider.findViewById(R.id.epub_slider_view_pager);
    }

    /**
     * Idles first so a page change just made has been loaded. The page is the adapter's primary
     * fragment, the one the pager shows, and its WebView's last loaded URL names the chapter.
     */
    private static String shown(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        EpubSliderAdapter adapter = (EpubSliderAdapter) pager.getAdapter();
        WebView page = adapter.getPrimaryFragment().getView().findViewById(R.id.epub_slider_webview);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void showsThePageAskedFor() {
        // A last_page naming chapter 3 lands on item 0. With three chapters laid out right to
        // left, item i shows chapter 3 - i, so item 0 is chapter 3.
        ViewPager pager = open(new Intent().putExtra("last_page", "OEBPS/Text/chapter3.xhtml"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(CHAPTER + "3.xhtml", shown(pager));
        // nav_point 1 lands on item 1, which shows chapter 2 by the same mapping.
        pager = open(new Intent().putExtra("nav_point", 1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(CHAPTER + "2.xhtml", shown(pager));
    }

    @Test
    public void movesBetweenPages() {
        // nav_point 0 opens chapter 1. Stepping to item 1 and then item 0 goes forward to chapters
        // 2 and 3, because items count down as chapters count up.
        ViewPager pager = open(new Intent().putExtra("nav_point", 0));
        assertEquals(CHAPTER + "1.xhtml", shown(pager));
        pager.setCurrentItem(1);
        assertEquals(CHAPTER + "2.xhtml", shown(pager));
        pager.setCurrentItem(0);
        assertEquals(CHAPTER + "3.xhtml", shown(pager));
    }

    @Test
    public void aBookThatCannotBeReadOrParsedLeavesTheSliderEmpty() throws IOException {
        // a chapter of the package document with no href
        assertNull(open(new Intent(), EpubVerticalActivityTest.book1With("OEBPS/content.opf", " href=\"Text/chapter1.xhtml\"", "")).getAdapter());
        assertNull(open(new Intent(), BOOK + ".missing").getAdapter());
    }

    @Test
    public void styleDialogOpens() {
        EpubSliderActivity slider = Robolectric.buildActivity(EpubSliderActivity.class,
                new Intent().putExtra("book_address", BOOK)).setup().get();
        // show() only commits a fragment transaction; the dialog exists once idling runs that
        // transaction, hence the idle before requireDialog().
        StyleDialogFragment style = new StyleDialogFragment();
        style.show(slider.getSupportFragmentManager(), "style");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(style.requireDialog().isShowing());
    }
}
