/*
 * Drives the vertical reader's bottom bar into the contents screen and the bookmarks screen. Each
 * screen is built from the intent the reader asked to start for a result, acted on through its
 * lists, and its result is fed back to the reader. The test then checks the page and anchor the
 * reader moves to. Helpers from EpubVerticalActivityTest open the reader, idle the looper and read
 * its pages. Bookmarks are counted straight from the repository. Lists are laid out by hand, and
 * the contents filter is polled, since it answers from another thread.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import static com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest.BOOK1;
import static com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest.book1With;
import static com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest.clickToolbar;
import static com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest.idle;
import static com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest.openFromList;
import static com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.SidelongBookmarkFragment;
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SectionsPagerAdapter;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The contents (EpubTocTabbedActivity) and the bookmarks (EpubSidelongActivity) of the open book,
 * started from the reader's bottom bar, and the reader going where they return.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubContentsAndBookmarksTest {

    @Rule
    public final FreshAppRule app = new FreshAppRule();

    /**
     * Clicks a bottom bar button and returns the start-for-result request it made. Both screens
     * are expected to come with request code 12, and returnResult hands the request's intent back
     * with the result.
     */
    private static ShadowActivity.IntentForResult clickBottomBar(EpubVerticalActivity reader, int buttonId) {
        reader.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        return request;
    }

    /** The screen finished with its result, which the reader gets back. */
    private static void returnResult(EpubVerticalActivity reader, ShadowActivity.IntentForResult request, Activity screen) {
        // The screen must already be finishing with RESULT_OK. Its result intent is then delivered
        // to the reader as the system would deliver it. Idling lets the reader act on it before
        // the caller checks where it went.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(reader).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
    }

    private static Fragment tab(Activity screen, int pagerId, int position) {
        ViewPager pager = screen.findViewById(pagerId);
        // Switching without smooth scroll makes the pager select that tab at once; the idle then
        // lets its fragment be created before the test reads it.
        pager.setCurrentItem(position, false);
        idle();
        // Returns what the adapter's getItem gives for the position, which the tests use as the
        // tab's fragment.
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static void click(RecyclerView list, int position, int viewId) {
        // The list is measured and laid out by hand in a 1000 by 2000 box, so that the row at the
        // position has a bound view holder. viewId 0 clicks the whole row; any other id clicks
        // that view inside the row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    /** The contents filter works on a thread of its own. */
    private static void filter(View tocPage, String text, int expectedCount) throws InterruptedException {
        ((SearchView) tocPage.findViewById(com.zaldavel.androidofflinelibrary.R.id.sidelong_toc_search)).setQuery(text, false);
        RecyclerView list = tocPage.findViewById(com.zaldavel.androidofflinelibrary.R.id.sidelong_toc_recycler);
        // Polls up to 1000 times, 10 ms apart, idling the main looper each time so that the
        // filtered result posted from the filter's thread reaches the adapter. If the count never
        // arrives, the assertion below fails with the last count seen.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() != expectedCount; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(expectedCount, list.getAdapter().getItemCount());
    }

    private static int bookmarkCount() {
        // Blocks on the repository's observable for BOOK1's bookmarks; single() expects exactly
        // one emitted list and returns its size.
        return DataRepositoryImpl.getInstance().getBookmarksByPathAsync(BOOK1).toBlocking().single().size();
    }

    /** A reader with bookmarks on chapters 1 and 3, back on chapter 1. */
    private static EpubVerticalActivity readerWithTwoBookmarks() {
        EpubVerticalActivity reader = openFromList(BOOK1, 0).get();
        // Each toolbar bookmark click marks the page the reader shows. The pager is therefore
        // moved without animation and idled before the second click.
        clickToolbar(reader, R.id.action_bookmark);
        reader.viewPager.setCurrentItem(2, false);
        idle();
        clickToolbar(reader, R.id.action_bookmark);
        reader.viewPager.setCurrentItem(0, false);
        idle();
        // The count is read from the repository, so both clicks must have been saved, not just
        // shown.
        assertEquals(2, bookmarkCount());
        return reader;
    }

    @Test
    public void filteredContentsEntryBringsTheReaderToItsChapterAndAnchor() throws InterruptedException {
        EpubVerticalActivity reader = openFromList(BOOK1, 0).get();
        ShadowActivity.IntentForResult request = clickBottomBar(reader, R.id.toc_bottom);
        EpubTocTabbedActivity toc = Robolectric.buildActivity(EpubTocTabbedActivity.class, request.intent).setup().get();
        idle();
        // the first tab holds every other entry of the book's eight: the 1st, 3rd, 5th and 7th
        View tocPage = tab(toc, R.id.view_pager, 0).requireView();
        // Index 4 is the book's fifth entry, which lies in the first tab. The test relies on the
        // first word of its label matching no other entry of that tab.
        NavPoint entry = BookHolder.getInstance().getBook().getTableOfContents().getNavPoints().get(4);
        filter(tocPage, "", 4);

        filter(tocPage, "none such", 0);
        assertEquals(View.VISIBLE, tocPage.findViewById(com.zaldavel.androidofflinelibrary.R.id.no_toc_message).getVisibility());

        filter(tocPage, entry.getNavLabel().split(" ")[0], 1);
        assertEquals(View.GONE, tocPage.findViewById(com.zaldavel.androidofflinelibrary.R.id.no_toc_message).getVisibility());
        click(tocPage.findViewById(com.zaldavel.androidofflinelibrary.R.id.sidelong_toc_recycler), 0, 0);
        returnResult(reader, request, toc);

        assertEquals(1, reader.viewPager.getCurrentItem());
        // The anchor is reached by JavaScript evaluated in the page, so the last script that
        // WebView evaluated must be the navigation call for #s1.
        assertEquals("navigateToHashTag('#s1');", shadowOf(EpubVerticalActivityTest.webView(page(reader, 1))).getLastEvaluatedJavascript());
    }

    @Test
    public void contentsLeaveOutAnEntryOutsideTheBookAndStillAnswerAfterRecreation() throws IOException {
        // a ninth entry, the first tab's fifth, points at no chapter of the book
        String book = book1With("OEBPS/toc.ncx", "</navMap>",
                "<navPoint id=\"navPoint-9\" playOrder=\"9\"><navLabel><text>غلاف</text></navLabel>"
                        + "<content src=\"Images/cover.png\"/></navPoint></navMap>");
        EpubVerticalActivity reader = openFromList(book, 0).get();
        ShadowActivity.IntentForResult request = clickBottomBar(reader, R.id.toc_bottom);
        ActivityController<EpubTocTabbedActivity> toc = Robolectric.buildActivity(EpubTocTabbedActivity.class, request.intent).setup();
        idle();
        assertEquals(4, ((RecyclerView) tab(toc.get(), R.id.view_pager, 0).requireView()
                .findViewById(com.zaldavel.androidofflinelibrary.R.id.sidelong_toc_recycler)).getAdapter().getItemCount());

        // recreate runs a full destroy and create with saved state, as on a configuration change,
        // so the tab's fragment is rebuilt rather than reused.
        toc.recreate();
        idle();
        click(tab(toc.get(), R.id.view_pager, 0).requireView().findViewById(com.zaldavel.androidofflinelibrary.R.id.sidelong_toc_recycler), 2, 0);
        returnResult(reader, request, toc.get());

        assertEquals(1, reader.viewPager.getCurrentItem());
    }

    @Test
    public void chosenBookmarkBringsTheReaderToItsChapter() {
        EpubVerticalActivity reader = readerWithTwoBookmarks();
        ShadowActivity.IntentForResult request = clickBottomBar(reader, R.id.bookmarks_bottom);
        EpubSidelongActivity bookmarks = Robolectric.buildActivity(EpubSidelongActivity.class, request.intent).setup().get();
        idle();

        // The bookmark list is the sidelong screen's second tab, position 1.
        RecyclerView list = ((SidelongBookmarkFragment) tab(bookmarks, R.id.epub_sidelong_viewpager, 1)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, 1, 0);
        returnResult(reader, request, bookmarks);

        assertEquals(2, reader.viewPager.getCurrentItem());
        assertTrue(EpubVerticalActivityTest.html(page(reader, 2)).contains("خَاتِمَةُ الْکِتَابِ"));
    }

    @Test
    public void oneBookmarkIsDeletedThenAllAfterConfirmingNoneAfterCancelling() {
        EpubVerticalActivity reader = readerWithTwoBookmarks();
        ShadowActivity.IntentForResult request = clickBottomBar(reader, R.id.bookmarks_bottom);
        EpubSidelongActivity bookmarks = Robolectric.buildActivity(EpubSidelongActivity.class, request.intent).setup().get();
        RecyclerView list = ((SidelongBookmarkFragment) tab(bookmarks, R.id.epub_sidelong_viewpager, 1)).getRecyclerView();

        // Deletes the first row through its own button. The deletion is given a second of
        // main-looper time before the repository and the list are both checked.
        click(list, 0, R.id.delete_bookmark_sidelong);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, bookmarkCount());
        assertEquals(1, list.getAdapter().getItemCount());
        // the reader, on the first chapter, no longer shows it bookmarked
        shadowOf(reader).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(R.drawable.ic_star, shadowOf(reader.toolbar.getMenu().findItem(R.id.action_bookmark).getIcon()).getCreatedFromResId());

        // Delete-all is the toolbar's only menu item. It opens a confirmation dialog: cancel must
        // close the dialog and keep the bookmark, while delete must empty both the repository and
        // the list.
        Toolbar toolbar = bookmarks.findViewById(R.id.epub_sidelong_toolbar);
        assertEquals(1, toolbar.getMenu().size());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.delete_all_bookmark, 0));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertEquals(1, bookmarkCount());

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.delete_all_bookmark, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bookmarkCount());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void doubleDeletePressTakesOneRowAndTheScreenComesBackAfterRecreation() {
        EpubVerticalActivity reader = readerWithTwoBookmarks();
        ActivityController<EpubSidelongActivity> bookmarks = Robolectric.buildActivity(EpubSidelongActivity.class,
                clickBottomBar(reader, R.id.bookmarks_bottom).intent).setup();
        RecyclerView list = ((SidelongBookmarkFragment) tab(bookmarks.get(), R.id.epub_sidelong_viewpager, 1)).getRecyclerView();

        click(list, 0, R.id.delete_bookmark_sidelong);
        click(list, 0, R.id.delete_bookmark_sidelong);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, bookmarkCount());
        assertEquals(1, list.getAdapter().getItemCount());
        // the restored bookmark list loads before any listener is given to it, and is chosen from
        bookmarks.recreate();
        idle();
        click(((SidelongBookmarkFragment) bookmarks.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.epub_sidelong_viewpager + ":1")).getRecyclerView(), 0, 0);
        // Choosing a row in the restored list must still finish the screen, so the restored list
        // answers clicks.
        assertTrue(bookmarks.get().isFinishing());
    }

    /**
     * Walks the view tree depth first and collects every view with id row_text, so rows.get(i) is
     * the i-th entry in layout order.
     */
    private static void collectRows(View view, List<TextView> rows) {
        if (view.getId() == R.id.row_text)
            rows.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectRows(((ViewGroup) view).getChildAt(i), rows);
    }

    /**
     * A view counts as shown only if it and each ancestor below root is VISIBLE; root itself is
     * not checked. A collapsed group hides its children through a parent, which a check of the row
     * alone would miss.
     */
    private static boolean shownIn(View view, View root) {
        for (View v = view; v != root; v = (View) v.getParent())
            if (v.getVisibility() != View.VISIBLE)
                return false;
        return true;
    }

    @Test
    public void treeContentsExpandAndReturnAnEntry() {
        EpubVerticalActivity reader = openFromList(BOOK1, 0).get();
        EpubSidelongActivity sidelong = Robolectric.buildActivity(EpubSidelongActivity.class,
                clickBottomBar(reader, R.id.bookmarks_bottom).intent).setup().get();
        ((BottomNavigationView) sidelong.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.toctab);
        idle();
        View tree = sidelong.getSupportFragmentManager().findFragmentById(R.id.fragment_container_epub).requireView();
        List<TextView> rows = new ArrayList<>();
        collectRows(tree, rows);

        // all eight entries, the second chapter's three under it
        assertEquals(8, rows.size());
        assertEquals("البابُ الثَّانِی: فی أَدَبِ الْقِرَاءَةِ", rows.get(3).getText().toString());
        assertTrue(shownIn(rows.get(5), tree));
        rows.get(3).performClick();
        assertFalse(shownIn(rows.get(5), tree));
        assertFalse(shownIn(rows.get(6), tree));
        rows.get(3).performClick();
        assertTrue(shownIn(rows.get(5), tree));

        rows.get(5).performClick();

        assertTrue(sidelong.isFinishing());
        Intent result = shadowOf(sidelong).getResultIntent();
        assertEquals(SidelongResultType.Toc, result.getSerializableExtra("sidelong_result_type"));
        assertEquals(1, result.getIntExtra("sidelong_toc", -1));
        assertEquals("#s1a", ((NavPoint) result.getParcelableExtra("sidelong_toc_nav")).getFragment());
    }
}
