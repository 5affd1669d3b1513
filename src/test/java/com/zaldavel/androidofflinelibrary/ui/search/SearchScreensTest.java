/*
 * Robolectric tests run the search screens on the bundled books: book selection in
 * ExternalSearchActivity, the text and contents tabs of TabbedExternalSearch,
 * InternalSearchActicity and SearchResultDialog over an open reader, ExternalSearchResultActivity,
 * and the result adapters on their own. Before each test, FileManager copies the books and the
 * paths of book1 and book3 are resolved. Several tests install a TestScheduler as RxJava's
 * computation scheduler, so a background search runs only on triggerActions and progress and
 * cancel can be checked in between. The list helpers measure and lay out a RecyclerView before
 * counting or tapping rows, and shows and pages walk a view tree recursively.
 */
package com.zaldavel.androidofflinelibrary.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivity;
import com.zaldavel.androidofflinelibrary.ui.search.adapters.ExternalSearchResultAdapter;
import com.zaldavel.androidofflinelibrary.ui.search.adapters.SearchResultAdapter;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.ExternalSearchResultActivity;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.Fragments.SearchInIndexFragment;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.InternalSearchActicity;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.SearchResultDialog;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.TabbedExternalSearch;
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchEventHolder;
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.view.EpubViewPager;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The search screens on the bundled books. The books write a word now with Arabic ي and ك, now
 * with Persian ی and ک, always with diacritics; the queries are typed bare, in Persian letters.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Rule
    public final FreshAppRule app = new FreshAppRule();

    /**
     * The application context serves both to copy the books and to build the intents below.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private String book1;
    private String book3;

    /**
     * Runs before every test, so book1 and book3 hold the paths of the copied files that the
     * screens list and search.
     */
    @Before
    public void copyBooks() {
        FileManager fileManager = new FileManager(context);
        fileManager.copyBooks(context);
        book1 = fileManager.resolveBookPath("book1.epub");
        book3 = fileManager.resolveBookPath("book3.epub");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(View root, int id) {
        // A RecyclerView binds no rows until it is measured and laid out. A fixed 480 by 4000 box
        // leaves room for every row these tests read or tap.
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static int count(View root) {
        return list(root, R.id.search_result_recycler).getAdapter().getItemCount();
    }

    private static SearchInfoHolder hit(View root, int position) {
        // Valid only on lists backed by ExternalSearchResultAdapter, the adapter whose results the
        // hits are read from.
        return ((ExternalSearchResultAdapter) list(root, R.id.search_result_recycler).getAdapter())
                .getResults().get(position);
    }

    private static void tap(View root, int listId, int position) {
        // Row views exist only after list's layout pass. A position with no bound row gives a null
        // holder, and this call throws.
        list(root, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a row of the adapter shown in a list of its own. */
    private static void tap(Activity activity, RecyclerView.Adapter<?> adapter, int position) {
        // The standalone list is given the search_result_recycler id because findViewById also
        // matches the view itself, so the three-argument tap finds the list through its own id.
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.search_result_recycler);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        tap(list, R.id.search_result_recycler, position);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares only the characters, so styled text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return true;
        // Depth-first over all children. It returns at the first match and false when no view in
        // the tree shows the text.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Every page the reader's web views were given. */
    private static String pages(View view) {
        StringBuilder pages = new StringBuilder();
        // Concatenates the last loadDataWithBaseURL data of every web view in the tree, so a
        // highlight on any page the pager keeps is found. Web views never loaded that way add
        // nothing.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null)
            pages.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                pages.append(pages(((ViewGroup) view).getChildAt(i)));
        return pages.toString();
    }

    private static View root(Activity activity) {
        // The decor view covers the activity's own window only, so dialogs are read through their
        // own windows.
        return activity.getWindow().getDecorView();
    }

    private Intent searchOver(Class<? extends Activity> screen, String word, String... books) {
        // Uses the extra keys the book-selection screen puts on the tabbed search intent; the
        // diacritics flag is always true here.
        return new Intent(context, screen).putExtra("extra_books", books)
                .putExtra("extra_search_word", word).putExtra("extra_ignore_diacritic", true);
    }

    private EpubVerticalActivity reader(String book) {
        // The reader is opened with only a book address, so it starts at its own first or
        // remembered page.
        EpubVerticalActivity reader = Robolectric.buildActivity(EpubVerticalActivity.class,
                new Intent(context, EpubVerticalActivity.class).putExtra("book_address", book)).setup().get();
        idle();
        return reader;
    }

    /** Done when: each of the three warnings; then the chosen books go to the tabbed search. */
    @Test
    public void externalSearchWarnsUntilAWordAndABookAreGivenThenOpensTheTabbedSearch() throws Exception {
        ExternalSearchActivity activity = Robolectric.buildActivity(ExternalSearchActivity.class).setup().get();
        idle();
        SearchView searchView = activity.findViewById(R.id.search_main);

        // SearchView itself never submits an empty field: the activity's listener is told directly.
        Field listener = SearchView.class.getDeclaredField("mOnQueryChangeListener");
        listener.setAccessible(true);
        ((SearchView.OnQueryTextListener) listener.get(searchView)).onQueryTextSubmit("");
        // An empty query gives the search_word_warn toast.
        assertEquals(activity.getString(R.string.search_word_warn), ShadowToast.getTextOfLatestToast());

        // A word with no book chosen shows search_min_book_warn in the screen and starts nothing.
        searchView.setQuery("کان", true);
        idle();
        assertTrue(shows(root(activity), activity.getString(R.string.search_min_book_warn)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Select-all is checked, then tapping row 1 deselects that book, which also clears the
        // select-all box. The search that follows starts the tabbed search with book1 and book3
        // only.
        activity.<CheckBox>findViewById(R.id.select_all_book).performClick();
        tap(root(activity), R.id.recycler, 1);
        assertFalse(activity.<CheckBox>findViewById(R.id.select_all_book).isChecked());
        activity.<Switch>findViewById(R.id.ignore_diacritics).setChecked(true);
        searchView.setQuery("کان", true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabbedExternalSearch.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new String[]{book1, book3}, started.getStringArrayExtra("extra_books"));
        assertEquals("کان", started.getStringExtra("extra_search_word"));
        assertTrue(started.getBooleanExtra("extra_ignore_diacritic", false));

        // Ten books or more ask first.
        ArrayList<CatBook> books = DataRepositoryImpl.getInstance().getCatBooksAsync(null).toBlocking().single();
        ArrayList<SearchItemHolder> ten = new ArrayList<>();
        // i % size cycles over the catalogue, so the list has ten entries even when it holds fewer
        // books.
        for (int i = 0; i < 10; i++)
            ten.add(new SearchItemHolder(books.get(i % books.size())));
        activity.showBooks(ten);
        activity.<CheckBox>findViewById(R.id.select_all_book).performClick();
        searchView.setQuery("کان", true);
        // With ten books chosen, submitting opens a large_search_warn dialog and starts nothing
        // until its positive button is pressed, after which all ten paths are sent.
        idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(R.string.large_search_warn)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(10, shadowOf(activity).getNextStartedActivity().getStringArrayExtra("extra_books").length);
    }

    /**
     * Done when: a bare Persian query finds the word written with diacritics and Arabic letters;
     * hits from two chosen books; an index hit; cancel stops a running search. Typing searches
     * again.
     */
    @Test
    public void tabbedSearchListsTheHitsOfEveryChosenBookAndTheMatchingContentsEntries() throws Exception {
        // Searches scheduled on the computation scheduler now wait for triggerActions, which makes
        // their progress and their cancel visible in between.
        TestScheduler background = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> background);
        TabbedExternalSearch activity = Robolectric.buildActivity(TabbedExternalSearch.class,
                searchOver(TabbedExternalSearch.class, "کان", book1, book3)).setup().get();
        idle();
        View textTab = activity.mSearchInTextFragment.getView();
        // Runs the queued search over both books. The result count text reads "2", and book1's hit
        // comes before book3's.
        background.triggerActions();
        // كَانَ, in book 1 and in book 3
        assertEquals(2, count(textTab));
        assertEquals(book1, hit(textTab, 0).getBookId());
        assertEquals(book3, hit(textTab, 1).getBookId());
        assertEquals("2", textTab.<TextView>findViewById(R.id.result_count).getText().toString());

        SearchView searchView = activity.findViewById(com.zaldavel.androidofflinelibrary.R.id.search_view);
        // Passing false for submit still starts a new search, as typing does. The progress shows
        // before the scheduler runs it.
        searchView.setQuery("صدیق", false);
        assertEquals(View.VISIBLE, textTab.findViewById(R.id.search_progress).getVisibility());
        textTab.findViewById(R.id.cancel).performClick();
        // The cancel comes before the queued search runs, so the list ends empty and the progress
        // is GONE.
        background.triggerActions();
        assertEquals(0, count(textTab));
        assertEquals(View.GONE, textTab.findViewById(R.id.search_progress).getVisibility());

        searchView.setQuery("آدَابُ", false);
        background.triggerActions();
        // A word with one hit across both books gives exactly one row.
        assertEquals(1, count(textTab));

        // Page 1 of the pager is the contents tab, whose list is filtered from the current word.
        activity.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        RecyclerView indexes = list(activity.mSearchInIndexFragment.getView(), R.id.indexes_recycler);
        // Polls up to 1000 times, 10 ms apart, idling the looper each time, until the filter
        // reports exactly one row.
        for (int i = 0; i < 1000 && indexes.getAdapter().getItemCount() != 1; i++) {
            // the contents are filtered on Filter's own thread
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, indexes.getAdapter().getItemCount());
        assertTrue(shows(list(activity.mSearchInIndexFragment.getView(), R.id.indexes_recycler), "آدَابُ الْمُطَالَعَةِ"));
    }

    /** A word typed after the screen is rebuilt (as on turning the device) is searched. */
    @Test
    public void tabbedSearchRebuiltSearchesTheNextTypedWord() {
        ActivityController<TabbedExternalSearch> screen = Robolectric.buildActivity(TabbedExternalSearch.class,
                searchOver(TabbedExternalSearch.class, "کان", book1, book3)).setup();
        idle();
        // recreate() rebuilds the activity the way a configuration change does. The word typed
        // afterwards must reach the rebuilt screen and give one hit.
        screen.recreate();
        idle();
        screen.get().<SearchView>findViewById(com.zaldavel.androidofflinelibrary.R.id.search_view).setQuery("آدَابُ", false);
        idle();
        assertEquals(1, count(screen.get().mSearchInTextFragment.getView()));
    }

    /** Done when: a tapped hit opens the reader with that word highlighted. */
    @Test
    public void aTappedHitOpensItsBookInTheReaderWithTheWordHighlighted() {
        TabbedExternalSearch activity = Robolectric.buildActivity(TabbedExternalSearch.class,
                searchOver(TabbedExternalSearch.class, "کان", book1, book3)).setup().get();
        idle();
        // Row 1 is book3's hit, following the book order shown in the tabbed test.
        tap(activity.mSearchInTextFragment.getView(), R.id.search_result_recycler, 1);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpubVerticalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(book3, opened.getStringExtra("book_address"));
        EpubVerticalActivity reader = Robolectric.buildActivity(EpubVerticalActivity.class, opened).setup().get();
        idle();
        // The reader opened from the hit shows pager item 1, and one of its pages holds the word
        // highlighted as search_0.
        assertEquals(1, reader.<EpubViewPager>findViewById(R.id.epub_vertical_view_pager).getCurrentItem());
        assertTrue(pages(root(reader)).contains(
                "وَفِی سُوقِ الْوَرَّاقِینَ <span id=\"search_0\" class=\"search_highlight\">كَانَ</span> يُبَاعُ"));
    }

    /**
     * Done when: hits from one book alone; a tapped hit brings the open reader to the word,
     * highlighted (InternalSearchActicity, started from the reader).
     */
    @Test
    public void searchInTheOpenBookBringsTheReaderToTheTappedHit() {
        EpubVerticalActivity reader = reader(book1);
        // The reader's search menu item starts InternalSearchActicity with the open book's
        // address.
        shadowOf(reader).clickMenuItem(R.id.action_search);
        Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(book1, started.getStringExtra("book_address"));
        InternalSearchActicity search = Robolectric.buildActivity(InternalSearchActicity.class, started).setup().get();

        search.<Switch>findViewById(R.id.ignore_diacritics).setChecked(true);
        search.<SearchView>findViewById(R.id.search_internal).setQuery("صدیق", true);
        // صَدِیقٌ in the heading and صَدِيقٌ under it, both in chapter 2
        assertEquals(2, count(root(search)));
        // Tapping row 1 finishes the search screen and brings the waiting reader to chapter 2,
        // where the second hit is highlighted as search_1.
        tap(root(search), R.id.search_result_recycler, 1);
        idle();

        assertTrue(search.isFinishing());
        assertEquals(1, reader.<EpubViewPager>findViewById(R.id.epub_vertical_view_pager).getCurrentItem());
        assertTrue(pages(root(reader)).contains(
                "<span id=\"search_1\" class=\"search_highlight\">صَدِيقٌ</span> لا يَمَلُّ"));
    }

    /** SearchResultDialog over the open book: it lists the book's hits and a tap takes the reader there. */
    @Test
    public void searchResultDialogListsTheOpenBookHitsAndTakesTheReaderToOne() {
        EpubVerticalActivity reader = reader(book1);
        Bundle args = new Bundle();
        // The argument keys are the ones the dialog reads: mode, book, word and diacritics flag.
        args.putSerializable("extra_mode", SearchResultDialog.SearchMode.InternalSearch);
        args.putString("extra_book", book1);
        args.putString("extra_search_word", "صدیق");
        args.putBoolean("extra_ignore_diacritic", true);
        SearchResultDialog dialog = new SearchResultDialog();
        dialog.setArguments(args);
        // Shown with the tag "search" on the reader's fragment manager. idle() lets the dialog
        // build its view and run its search.
        dialog.show(reader.getSupportFragmentManager(), "search");
        idle();

        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals(2, count(view));
        tap(view, R.id.search_result_recycler, 0);
        idle();

        // The tap removes the dialog, and the reader's page marks the first hit, the one in the
        // heading, as search_0.
        assertFalse(dialog.isAdded());
        assertTrue(pages(root(reader)).contains(
                "<span id=\"search_0\" class=\"search_highlight\">صَدِیقٌ</span></h2>"));
    }

    /**
     * ExternalSearchResultActivity: the given books' hits as one list, not added to the last
     * search's; its cancel stops a search.
     */
    @Test
    public void resultActivityListsTheGivenBooksHitsAndItsCancelStopsTheSearch() {
        ArrayList<SearchInfoHolder> lastHits = new ArrayList<>();
        lastHits.add(new SearchInfoHolder(book1, "", "", new SpannableString("old"), 0));
        // Seeds the shared holder with an "old" event of one hit. Two rows after the new search
        // prove the given books' hits were not added to it.
        SearchResultHolder.getInstance().setCurrentEvent(new SearchEventHolder("old", lastHits));
        TestScheduler background = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> background);
        ExternalSearchResultActivity activity = Robolectric.buildActivity(ExternalSearchResultActivity.class,
                searchOver(ExternalSearchResultActivity.class, "کان", book1, book3)).setup().get();
        // The search queued on the TestScheduler over both books runs here, giving two rows with
        // book3's hit second.
        background.triggerActions();
        assertEquals(2, count(root(activity)));
        assertEquals(book3, hit(root(activity), 1).getBookId());

        // startSearch starts a new search, which stays queued, so the progress shows. The cancel
        // then leaves no rows and the progress INVISIBLE.
        activity.startSearch("كان");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_progress).getVisibility());
        activity.findViewById(R.id.cancel_search).performClick();
        background.triggerActions();
        assertEquals(0, count(root(activity)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_progress).getVisibility());
    }

    /** Lists built with no listener still take the open reader to a tapped hit of its book. */
    @Test
    public void resultListsWithoutAListenerTakeTheOpenReaderToATappedHit() {
        EpubVerticalActivity reader = reader(book1);
        // صَدِیقٌ in the heading and صَدِيقٌ under it, both in chapter 2
        ArrayList<SearchInfoHolder> hits = new EpubSearchManager(true).searchInBook(book1, "صدیق").toBlocking().first();

        // No listener is passed, yet a tapped row must still move the open reader and highlight
        // the hit there.
        SearchResultAdapter dialogList = new SearchResultAdapter("صدیق", null,
                SearchResultDialog.SearchMode.InternalSearch, Config.SearchMode.WordByWordDiacriticInSensitive);
        dialogList.addResults(hits);
        // Row 1 is the second hit and shows as search_1.
        tap(reader, dialogList, 1);
        idle();
        assertTrue(pages(root(reader)).contains(
                "<span id=\"search_1\" class=\"search_highlight\">صَدِيقٌ</span> لا يَمَلُّ"));

        ExternalSearchResultAdapter screenList = new ExternalSearchResultAdapter("صدیق", null,
                ExternalSearchResultActivity.SearchMode.InternalSearch, Config.SearchMode.WordByWordDiacriticInSensitive);
        screenList.addResults(hits);
        // Row 0 of the second adapter takes the reader to the first hit, search_0, in the heading.
        tap(reader, screenList, 0);
        idle();
        assertTrue(pages(root(reader)).contains(
                "<span id=\"search_0\" class=\"search_highlight\">صَدِیقٌ</span></h2>"));
    }

    /** The contents page shown before its view exists (as a pager's first page is) loads once it does. */
    @Test
    public void anIndexPageShownBeforeItsViewExistsLoadsTheContentsOnceItDoes() {
        TabbedExternalSearch activity = Robolectric.buildActivity(TabbedExternalSearch.class,
                searchOver(TabbedExternalSearch.class, "آدَابُ", book1, book3)).setup().get();
        SearchInIndexFragment index = SearchInIndexFragment.Companion.newInstance(
                new String[]{book1, book3}, "آدَابُ", false);
        // The fragment is marked visible before it is added, so no view exists yet when it is told
        // so.
        index.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        idle();
        // Once commitNow has created the view, the contents list must have an adapter.
        assertNotNull(list(index.getView(), R.id.indexes_recycler).getAdapter());
    }

    /**
     * SearchResultDialog and InternalSearchActicity over one book, stopped while it runs: the
     * book's hits are kept under the book, and the last search over books stays.
     */
    @Test
    public void aStoppedSearchInOneBookKeepsItsHitsUnderThatBook() {
        ArrayList<SearchInfoHolder> lastHits = new ArrayList<>();
        lastHits.add(new SearchInfoHolder(book3, "", "", new SpannableString("old"), 0));
        // Seeds the holder with an "old" event for book3, which must still be the current event
        // after the single-book searches below.
        SearchResultHolder.getInstance().setCurrentEvent(new SearchEventHolder("old", lastHits));
        EpubVerticalActivity reader = reader(book1);
        TestScheduler background = new TestScheduler();
        // Installed after the reader has opened, so only the searches that follow wait for
        // triggerActions.
        RxJavaHooks.setOnComputationScheduler(scheduler -> background);
        Bundle args = new Bundle();
        args.putSerializable("extra_mode", SearchResultDialog.SearchMode.InternalSearch);
        args.putString("extra_book", book1);
        args.putString("extra_search_word", "صدیق");
        SearchResultDialog dialog = new SearchResultDialog();
        dialog.setArguments(args);
        dialog.show(reader.getSupportFragmentManager(), "search");
        idle();

        // Cancelled while the queued search has not run: the current event stays "old", and book1
        // now has an event of its own.
        dialog.getDialog().findViewById(R.id.cancel_search).performClick();
        assertEquals("old", SearchResultHolder.getInstance().getCurrentEvent().getQuery());
        assertNotNull(SearchResultHolder.getInstance().getEvent(book1));

        // InternalSearchActicity stops a running search when a new word is submitted.
        InternalSearchActicity search = Robolectric.buildActivity(InternalSearchActicity.class,
                new Intent(context, InternalSearchActicity.class).putExtra("book_address", book3)).setup().get();
        search.<SearchView>findViewById(R.id.search_internal).setQuery("کان", true);
        // The second submit stops the still-queued first search. The current event stays "old",
        // and book3 gets an event of its own.
        search.<SearchView>findViewById(R.id.search_internal).setQuery("صدیق", true);
        assertEquals("old", SearchResultHolder.getInstance().getCurrentEvent().getQuery());
        assertNotNull(SearchResultHolder.getInstance().getEvent(book3));
    }

    /** Done when: a book list that fails to load (its table is gone) takes the progress away. */
    @Test
    public void aBookListThatFailsToLoadTakesItsProgressAway() {
        SQLiteDatabase catalogue = SQLiteDatabase.openDatabase(
                context.getDatabasePath("book_list.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Drops the book_list table from the app's book_list.db, so loading the list of books
        // fails.
        catalogue.execSQL("DROP TABLE book_list");
        catalogue.close();
        Robolectric.buildActivity(ExternalSearchActivity.class).setup();
        idle();
        // Even though the load failed, the progress dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
