/*
 * Robolectric tests drive the older EPUB viewer on the bundled book1.epub through its chapter
 * turns, page-number dialog, seek bar, chapter list, search popup, style dialog and remembered
 * place. Every viewer is opened through open, which puts the absolute book path and one start
 * extra on an intent, sets the activity up and gives the web view a nonzero size. shown reads the
 * URL the EpubWebView last loaded, so each chapter change is checked as CHAPTER followed by the
 * chapter number and ".xhtml". Here idle advances the main looper clock by two seconds, so delayed
 * posts run as well as due ones.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.oldviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.Search;
import com.zaldavel.androidofflinelibrary.ui.epub.oldviewer.adapters.ChapterListAdapter;
import com.zaldavel.fineepublib.epubviewer.EpubWebView;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;

/**
 * The old viewer, started as EpubHelper starts it, on the bundled book1.epub (three chapters).
 */
@RunWith(RobolectricTestRunner.class)
public class EpubViewerActivityTest {

    /**
     * Absolute, so that every extra carrying it and the paths compared in the search tests are one
     * and the same string.
     */
    private static final String BOOK = new File("src/main/assets/books/book1.epub").getAbsolutePath();
    /**
     * Prefix of the URL the viewer loads for a chapter. Tests append the chapter number and
     * ".xhtml", for example CHAPTER + "2.xhtml" for the second chapter.
     */
    private static final String CHAPTER = "https://epub.local/OEBPS/Text/chapter";

    @Rule
    public final FreshAppRule app = new FreshAppRule();

    /**
     * The runtime type of value picks the putExtra overload: an Integer is stored as an int, and
     * anything else is cast to String.
     */
    private static ActivityController<EpubViewerActivity> open(String extra, Object value) {
        Intent intent = new Intent().putExtra("book_address", BOOK);
        if (value instanceof Integer) intent.putExtra(extra, (Integer) value);
        else intent.putExtra(extra, (String) value);
        ActivityController<EpubViewerActivity> viewer = Robolectric.buildActivity(EpubViewerActivity.class, intent).setup();
        // Two seconds of looper time let the viewer's delayed start-up work finish before the view
        // fields are forced.
        idle();
        // Robolectric's web view keeps a zero size; a page turn pictures the page, which needs one
        ReflectionHelpers.setField(webView(viewer.get()), "mRight", 100);
        // mRight and mBottom of 100 give the view a 100 by 100 size without a layout pass.
        ReflectionHelpers.setField(webView(viewer.get()), "mBottom", 100);
        return viewer;
    }

    private static EpubWebView webView(Activity activity) {
        // The EpubWebView is expected as the first child of the mainViewer layout.
        ViewGroup mainViewer = activity.findViewById(R.id.mainViewer);
        return (EpubWebView) mainViewer.getChildAt(0);
    }

    private static String shown(Activity activity) {
        // getLastLoadedUrl records loadUrl calls only, so a chapter shown by another load method
        // would not appear here.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsTheChapterAskedFor() {
        // nav_point counts from zero, so 1 shows chapter 2. last_page takes the chapter's path
        // inside the book, here chapter 3.
        assertEquals(CHAPTER + "2.xhtml", shown(open("nav_point", 1).get()));
        assertEquals(CHAPTER + "3.xhtml", shown(open("last_page", "OEBPS/Text/chapter3.xhtml").get()));
    }

    @Test
    public void turnsToTheNextAndPreviousChapterAndTellsTheEnds() {
        EpubViewerActivity viewer = open("nav_point", 0).get();
        // Going back from chapter 1 returns false and shows the start_of_book toast. Two forward
        // turns reach chapter 3, and a third returns false with end_of_book.
        assertFalse(viewer.goPreviousHorizontal());
        assertEquals(viewer.getString(R.string.start_of_book), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.goNextHorizontal());
        assertEquals(CHAPTER + "2.xhtml", shown(viewer));
        assertTrue(viewer.goNextHorizontal());
        assertFalse(viewer.goNextHorizontal());
        assertEquals(viewer.getString(R.string.end_of_book), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.goPreviousHorizontal());
        assertEquals(CHAPTER + "2.xhtml", shown(viewer));
    }

    @Test
    public void goesToAPageNumberAndRefusesABadOne() {
        EpubViewerActivity viewer = open("nav_point", 0).get();
        // Clicking the chapter number opens the page dialog. The typed number is submitted through
        // the editor's GO action.
        viewer.findViewById(R.id.chapterNumber).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.number_editBox);
        // Page 4 is past the book's three chapters, so it is refused with the not_valid_page toast
        // and the dialog stays open.
        number.setText("4");
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(viewer.getString(R.string.not_valid_page)));
        assertTrue(dialog.isShowing());
        // The dialog counts from one: "3" shows chapter3.xhtml and closes the dialog.
        number.setText("3");
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertFalse(dialog.isShowing());
        assertEquals(CHAPTER + "3.xhtml", shown(viewer));
        SeekBar pages = viewer.findViewById(R.id.pageSeekBar);
        // setProgress does not call onStopTrackingTouch, so the listener is called directly.
        // Progress 1 shows chapter 1, the same numbering as the dialog.
        pages.setProgress(1);
        shadowOf(pages).getOnSeekBarChangeListener().onStopTrackingTouch(pages);
        assertEquals(CHAPTER + "1.xhtml", shown(viewer));
    }

    @Test
    public void returnsFromTheChapterListToTheChosenChapter() {
        EpubViewerActivity viewer = open("nav_point", 0).get();
        // The chapter button starts IndexActivity. The same intent is reused later to deliver its
        // result.
        viewer.findViewById(R.id.chapterButton).performClick();
        Intent toIndex = shadowOf(viewer).getNextStartedActivity();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        ListView chapters = index.findViewById(R.id.chapterListView);
        // Taps the last row, which is expected to be chapter 3, and the index finishes with its
        // result set.
        chapters.performItemClick(null, chapters.getCount() - 1, 0);
        assertTrue(index.isFinishing());
        // The index's result code and intent are handed to the viewer by hand with receiveResult,
        // and the viewer must then show chapter 3.
        shadowOf(viewer).receiveResult(toIndex, shadowOf(index).getResultCode(), shadowOf(index).getResultIntent());
        assertEquals(CHAPTER + "3.xhtml", shown(viewer));
    }

    @Test
    public void chapterListNumbersEveryRowWhenANavPointHasNoManifestItem() throws IOException {
        // The chapter list is built from the "extra_book_address" extra, not "book_address".
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra("extra_book_address", BOOK)).setup().get();
        Book book = new Book(BOOK);
        ArrayList<NavPoint> navPoints = book.getTableOfContents().getNavPoints();
        ArrayList<ManifestItem> spine = new ArrayList<>(book.getSpine());
        // Dropping the first spine item leaves at least one nav point with no manifest item in the
        // map built next.
        spine.remove(0);
        ChapterListAdapter rows = new ChapterListAdapter(index, navPoints,
                index.mapNavPointsToManifestIndices(navPoints, spine));
        for (int i = 0; i < rows.getCount(); i++) {
            TextView order = rows.getView(i, null, null).findViewById(R.id.chapter_order);
            // Each row must still show its nav point's play order, including rows whose chapter is
            // absent from the trimmed spine.
            assertEquals("" + navPoints.get(i).getPlayOrder(), order.getText().toString());
        }
    }

    @Test
    public void searchBarKeepsItsButtonsApart() {
        EpubViewerActivity viewer = open("nav_point", 0).get();
        // The search bar is taken as the parent of search2. Its four children are measured and
        // laid out in an exact 360 by 50 box.
        ViewGroup bar = (ViewGroup) viewer.findViewById(R.id.search2).getParent();
        bar.setVisibility(View.VISIBLE);
        bar.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 360, 50);
        // next, prev, close, counter: prev follows next, the counter ends where close begins
        assertEquals(bar.getChildAt(0).getRight(), bar.getChildAt(1).getLeft());
        assertEquals(bar.getChildAt(2).getLeft(), bar.getChildAt(3).getRight());
    }

    @Test
    public void findsAWordThroughItsSearchPopupAndGoesToIt() throws Exception {
        EpubViewerActivity viewer = open("nav_point", 0).get();
        View searchButton = viewer.findViewById(R.id.search_button);
        // The first click opens the search field and the second, after typing, submits it and
        // opens the popup of hits.
        searchButton.performClick();
        // typed without the diacritics of the page's الْمُطَالَعَةِ, its sukun among them
        ((EditText) viewer.findViewById(R.id.innerSearchBox)).setText("المطالعة");
        searchButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView hits = popup.findViewById(R.id.search_result);
        // The search fills the list off the main thread. The loop polls up to 500 times, 20 ms
        // apart, about ten seconds in all, and idles the looper each time so posted results reach
        // the adapter.
        for (int i = 0; i < 500 && hits.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(hits.getAdapter().getCount() > 0);
        // Tapping the first hit closes the popup and shows chapter 2, where the word is.
        hits.performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
        assertEquals(CHAPTER + "2.xhtml", shown(viewer));
    }

    @Test
    public void aHitOfTheSearchOverBooksOpensTheViewerAtItsChapter() {
        EpubViewerActivity viewer = open("nav_point", 0).get();
        // openResult takes the book path and the chapter URL as a two-element array and starts a
        // viewer intent that opens at that chapter.
        new Search(viewer, 0).openResult(new String[]{BOOK, CHAPTER + "2.xhtml"});
        Intent hit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(CHAPTER + "2.xhtml", shown(Robolectric.buildActivity(EpubViewerActivity.class, hit).setup().get()));
    }

    @Test
    public void aMissingBookClosesTheViewer() {
        // A path with no file, and an intent with no extras at all, each make the viewer finish
        // during setup.
        Intent intent = new Intent().putExtra("book_address", "/no/book.epub").putExtra("nav_point", 0);
        assertTrue(Robolectric.buildActivity(EpubViewerActivity.class, intent).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(EpubViewerActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void changesTextSizeAndBackgroundAndTurnsAutoBrightnessOn() {
        // The system brightness is set to 100 before the viewer opens, so the final check can show
        // it survived auto brightness being turned on.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        EpubViewerActivity viewer = open("nav_point", 0).get();
        viewer.findViewById(R.id.styleButton).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        int zoom = webView(viewer).getSettings().getTextZoom();
        // One click on the right text-size control raises the web view's text zoom by exactly 10
        // over the value read before it.
        style.findViewById(R.id.textSizeRightLayout).performClick();
        assertEquals(zoom + 10, webView(viewer).getSettings().getTextZoom());
        // Choosing the third background icon paints the top-level layout with the background_3
        // color as a ColorDrawable.
        style.findViewById(R.id.backgroundIcon3).performClick();
        assertEquals(viewer.getColor(R.color.background_3),
                ((ColorDrawable) viewer.findViewById(R.id.topLevelLayout).getBackground()).getColor());
        style.findViewById(R.id.auto_brightness_icon).performClick();
        assertTrue(viewer.isAutoBrightnessOn());
        // the system brightness is kept for when auto is turned off again
        assertEquals(100, Settings.System.getInt(viewer.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void reopensAtTheRememberedChapter() {
        ActivityController<EpubViewerActivity> first = open("nav_point", 0);
        // Moves from chapter 1 to chapter 2 before the full pause, stop and destroy sequence.
        first.get().goNextHorizontal();
        first.pause().stop().destroy();
        // The new viewer asks for nav_point 0 yet shows chapter 2, so the remembered chapter wins
        // over the requested one.
        assertEquals(CHAPTER + "2.xhtml", shown(open("nav_point", 0).get()));
    }
}
