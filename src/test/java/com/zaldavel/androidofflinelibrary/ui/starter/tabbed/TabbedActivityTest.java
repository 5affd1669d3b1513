/*
 * Tests the tabbed home under Robolectric: each test starts TabbedActivity with an explicit
 * intent, waits for its start-up, switches bottom-navigation tabs and checks lists, started
 * intents, stored preferences and the bookmark store. Bookmarks are saved through the shared
 * DataRepositoryImpl before start, so the favourites tab and badge find them, and assertions read
 * the store by blocking on its observables. Index loading and filtering run off the main thread,
 * so await polls while idling the main looper, and one test swaps the RxJava IO scheduler for a
 * TestScheduler to control when the load completes. The row helper binds rows directly through the
 * adapter to read their texts.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.about.AboutAppActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivity;
import com.zaldavel.androidofflinelibrary.ui.search.ExternalSearchActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.preferences.PreferencesManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedDetailAvtivity;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabIndexPresenter;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.data.database.models.Bookmark;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The tabbed home started by intent on a fresh install: it copies the bundled books first, then
 * shows the books, index and third tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TabbedActivityTest {

    /**
     * JUnit applies this rule around each test; the first-run copy checks expect that no books
     * exist before start.
     */
    @Rule
    public final FreshAppRule app = new FreshAppRule();

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Expected paths are built from this, joined with a slash and the file name, such as booksDir
     * + "/book2.epub".
     */
    private final String booksDir = new FileManager(context).booksDir;
    /**
     * The shared repository instance; bookmarks added through it before start are the ones the
     * favourites tab and badge count.
     */
    private final DataRepositoryImpl repository = DataRepositoryImpl.getInstance();
    /**
     * Set by start, so any test using controller or activity must call start first.
     */
    private ActivityController<TabbedActivity> controller;
    private TabbedActivity activity;

    /** Idles the main looper until the condition holds: the copy and the filter run on threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Same polling as ten milliseconds of sleep up to 1000 times, but it asserts the condition
        // at the end, so a timeout fails here rather than in a later check.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(long millis) {
        // idleFor advances the paused main looper's clock by millis and runs whatever falls due; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(TabbedActivity.class,
                new Intent(context, TabbedActivity.class)).setup();
        activity = controller.get();
        // A non-null badgeView is taken as the sign that start-up is done; the first test checks
        // right after this that book3.epub already exists.
        await(() -> activity.badgeView != null);
        // Runs anything posted during the wait, so views are laid out before a test looks up
        // holders.
        idle(0);
    }

    private void selectTab(int id) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // Selecting by item id switches tabs the way a tap does; idling afterwards lets the switch
        // finish on the main thread.
        navigation.setSelectedItemId(id);
        idle(0);
    }

    private void addBookmark(String book, String bookName, int navIndex, String firstWord) {
        // The path has the same form as the reader intent's book_address, and
        // toBlocking().single() waits until the save is done, so the bookmark exists before start.
        repository.saveBookmarkAsync(new Bookmark(booksDir + "/" + book, bookName, navIndex, 0f, firstWord))
                .toBlocking().single();
    }

    /** The home on its favourites tab, paid for in this test, with two bookmarks listed. */
    private RecyclerView startWithTwoPremiumFavourites() throws InterruptedException {
        // commit writes synchronously, so the flag is stored before start reads it; without it the
        // third tab shows the purchase screen.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("premium_status", true).commit();
        // The book3 bookmark has nav index 2 and an empty first word; the book2 bookmark has nav
        // index 3 and a first word.
        addBookmark("book3.epub", "مختصر التاريخ", 2, "");
        addBookmark("book2.epub", "رسالة في الأخلاق", 3, "الصبر");
        start();
        selectTab(R.id.startab);
        return activity.findViewById(R.id.favorite_list);
    }

    /** Binds a row as the list would and gives its text views' texts. */
    private static String row(RecyclerView list, int position, int... ids) {
        // The adapter is typed by its own holder class, and the unchecked cast lets bindViewHolder
        // accept the plain holder created here.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A newly created holder can be bound to any position, laid out or not, without touching
        // the list's own holders.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        StringBuilder texts = new StringBuilder();
        // Texts are joined with " | ", with nothing before the first, so two ids give "title |
        // book".
        for (int id : ids)
            texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) holder.itemView.findViewById(id)).getText());
        return texts.toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunCopiesTheBooksAndTheBooksTabShowsTheCategories() throws Exception {
        start();

        assertTrue(new File(booksDir, "book3.epub").isFile());
        // After the first run the version code stored in preferences equals the app's own version
        // code.
        assertEquals(new FileManager(context).getVersionCode(context),
                new PreferencesManager(context).getSavedVersionCode());
        RecyclerView categories = activity.findViewById(R.id.books_recycler);
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(NestedDetailAvtivity.class.getName(), started.getComponent().getClassName());
        // Position 1 is a category with several books, so the list screen opens with that
        // category's name as an extra.
        assertEquals("الأخلاق والتاريخ", started.getStringExtra("cat_name"));
    }

    @Test
    public void indexListsTheEntriesOfEveryBookFiltersThemAndOpensTheTappedOne() throws Exception {
        start();
        selectTab(R.id.toctab);

        RecyclerView index = activity.findViewById(R.id.indexes_recycler);
        assertEquals(View.VISIBLE, index.getVisibility());
        // The index has 23 entries across the bundled books, and each row shows an entry's title
        // and its book's name.
        assertEquals(23, index.getAdapter().getItemCount());
        assertEquals("البابُ الأَوَّلُ: فی فَضْلِ الأَدَبِ | كتاب الأدب", row(index, 0, R.id.index_title, R.id.index_book_name));
        assertEquals("الصَّبْرُ | رسالة في الأخلاق", row(index, 10, R.id.index_title, R.id.index_book_name));

        ((SearchView) activity.findViewById(R.id.search)).setQuery("آدَابُ", false);
        // setQuery without submit runs the text filter off the main thread, hence the polling; two
        // entries match, each from a different book.
        await(() -> index.getAdapter().getItemCount() == 2);
        assertEquals("آدَابُ الْمُطَالَعَةِ | كتاب الأدب", row(index, 0, R.id.index_title, R.id.index_book_name));
        assertEquals("آدَابُ الْمُتَعَلِّمِ | رسالة في الأخلاق", row(index, 1, R.id.index_title, R.id.index_book_name));

        // Idling lays out the filtered list, so position 1 has a holder to click.
        idle(0);
        index.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(EpubVerticalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(booksDir + "/book2.epub", started.getStringExtra("book_address"));
        // An index entry opens its book at the chapter file named in last_page, not at a
        // navigation point.
        assertEquals("OEBPS/Text/chapter2.xhtml", started.getStringExtra("last_page"));

        selectTab(R.id.bookstab);
        // Leaving and coming back rebuilds the index in full, with all 23 entries and the earlier
        // filter gone.
        selectTab(R.id.toctab);
        idle(10);
        RecyclerView again = activity.findViewById(R.id.indexes_recycler);
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals(23, again.getAdapter().getItemCount());
    }

    @Test
    public void indexLeftAndShownAgainBeforeItLoadsShowsTheLoadAndAClearedSearchBringsTheListBack() throws Exception {
        start();
        TestScheduler io = new TestScheduler();
        // While this hook is set, every IO task waits until triggerActions, so the tab switches
        // below happen while the index load is still pending.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        selectTab(R.id.toctab);
        selectTab(R.id.bookstab);
        // The index is shown, left and shown again with its load still held, so the view returns
        // before the load completes.
        selectTab(R.id.toctab);
        idle(10);
        // Releases all queued IO work at once; the idle that follows delivers the results on the
        // main thread.
        io.triggerActions();
        idle(0);

        RecyclerView index = activity.findViewById(R.id.indexes_recycler);
        assertEquals(23, index.getAdapter().getItemCount());
        SearchView search = activity.findViewById(R.id.search);
        search.setQuery("آدَابُ", false);
        await(() -> index.getAdapter().getItemCount() == 2);
        search.setQuery("", false);
        assertEquals(View.VISIBLE, index.getVisibility());
        // A cleared query brings back the flat list and keeps tree_root hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tree_root).getVisibility());
    }

    @Test
    public void aBookWhoseFirstContentsEntryHasNoLabelLeavesTheIndexEmptyInsteadOfCrashing() throws Exception {
        start();
        // Rewrites the copied book3.epub in place, copying each zip entry unchanged except the
        // .ncx contents file, which loses its first navLabel element.
        File book = new File(booksDir, "book3.epub");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipFile zip = new ZipFile(book); ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                byte[] data = IOUtils.toByteArray(zip.getInputStream(entry));
                // The lazy .*? inside replaceFirst removes only the first <navLabel>…</navLabel>,
                // so only the first contents entry loses its label.
                if (entry.getName().endsWith(".ncx"))
                    data = new String(data, StandardCharsets.UTF_8).replaceFirst("<navLabel>.*?</navLabel>", "")
                            .getBytes(StandardCharsets.UTF_8);
                // A new ZipEntry built from the name alone lets the stream compute size and
                // checksum for the changed data.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
            }
        }
        // try-with-resources has closed the zip stream by this point, so the bytes form a finished
        // archive before they replace the file.
        FileUtils.writeByteArrayToFile(book, bytes.toByteArray());

        selectTab(R.id.toctab);
        RecyclerView index = activity.findViewById(R.id.indexes_recycler);
        // A count of 0 means the other books' entries are not listed either once this book's
        // contents cannot be read.
        assertEquals(0, index.getAdapter().getItemCount());
    }

    @Test
    public void anIndexOfABookNotInTheCatalogueEndsEmpty() {
        TabIndexPresenter presenter = new TabIndexPresenter();
        List<TabIndexPresenter.NavResult> shown = new ArrayList<>();
        // The presenter runs alone here, with a method reference standing in for its view and
        // collecting each result it delivers.
        presenter.attachView(shown::add);
        presenter.loadSelectedIndexes(context, new String[]{booksDir + "/book9.epub"});
        // Exactly one result arrives for a path with no catalogue entry, so the view receives an
        // empty result rather than nothing.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).indexes.isEmpty());
    }

    @Test
    public void freshInstallIsNotPremiumAndTheThirdTabShowsThePurchaseScreen() throws Exception {
        start();
        selectTab(R.id.startab);

        assertNotNull(activity.findViewById(R.id.in_app_purchase_button));
        // On a fresh install the purchase button is in the view tree and the favourites list is
        // absent from it entirely.
        assertNull(activity.findViewById(R.id.favorite_list));
    }

    @Test
    public void premiumFavouritesOpenDeleteOneAndDeleteAllAfterConfirm() throws Exception {
        RecyclerView favourites = startWithTwoPremiumFavourites();
        assertEquals(2, favourites.getAdapter().getItemCount());
        // The badge pads a single digit with two spaces on each side, so 2 shows as "  2  ".
        assertEquals("  2  ", activity.badgeView.getText().toString());
        // The book2 bookmark, saved second, lists first, with page 4 for nav index 3; an empty
        // first word falls back to the book name as the title, as the next row shows.
        assertEquals("الصبر | رسالة في الأخلاق /  ص4", row(favourites, 0, R.id.favourite_title, R.id.favourite_subtitle));
        assertEquals("مختصر التاريخ | مختصر التاريخ /  ص3", row(favourites, 1, R.id.favourite_title, R.id.favourite_subtitle));

        favourites.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(EpubVerticalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(booksDir + "/book2.epub", started.getStringExtra("book_address"));
        // nav_point carries the bookmark's nav index of 3 unchanged.
        assertEquals(3, started.getIntExtra("nav_point", -1));

        favourites.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_favourite).performClick();
        // The delete does not finish at once, so the clock moves 700 ms before the list, the badge
        // and the store are checked.
        idle(700);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("  1  ", activity.badgeView.getText().toString());
        // The bookmark left in the store is the book2 one, identified by its first word.
        assertEquals("الصبر", repository.getAllBookmarksAsync().toBlocking().single().get(0).getFirstWord());

        activity.findViewById(R.id.delete_all_container).performClick();
        // Delete-all only opens a confirmation dialog; nothing is removed until that dialog's
        // delete button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        idle(1000);
        // The clock moves in two steps, so work scheduled during the first step can come due in
        // the second.
        idle(500);
        assertEquals(0, favourites.getAdapter().getItemCount());
        assertTrue(repository.getAllBookmarksAsync().toBlocking().single().isEmpty());
        assertEquals(View.GONE, activity.badgeView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.delete_all_container).getVisibility());
        // The empty-state view ends fully opaque once the list is cleared.
        assertEquals(1f, activity.findViewById(R.id.no_bookmark_continer).getAlpha(), 0f);
    }

    @Test
    public void premiumFavouritesBearADoubleTappedDeleteAndLeavingTheTabWhileDeleteAllRuns() throws Exception {
        RecyclerView favourites = startWithTwoPremiumFavourites();
        View delete = favourites.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_favourite);
        delete.performClick();
        // Two clicks on one row's delete remove only one bookmark, leaving a count of 1.
        delete.performClick();
        idle(700);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("  1  ", activity.badgeView.getText().toString());

        activity.findViewById(R.id.delete_all_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Switching tabs right after confirming leaves the favourites view while delete-all is
        // still running, and the store must still be emptied and the badge hidden.
        selectTab(R.id.bookstab);
        idle(1000);
        assertTrue(repository.getAllBookmarksAsync().toBlocking().single().isEmpty());
        assertEquals(View.GONE, activity.badgeView.getVisibility());
    }

    @Test
    public void badgeCountsTheBookmarksAndShows99PlusAbove99() throws Exception {
        // 100 bookmarks on one book, each at a different nav index, push the count past 99.
        for (int i = 0; i < 100; i++)
            addBookmark("book1.epub", "كتاب الأدب", i, "");
        start();

        assertEquals(View.VISIBLE, activity.badgeView.getVisibility());
        assertEquals("99+", activity.badgeView.getText().toString());

        Bookmark first = repository.getAllBookmarksAsync().toBlocking().single().get(0);
        repository.deleteBookmarkAsync(first).toBlocking().single();
        // The delete bypasses the activity, so pausing and resuming makes the badge re-read the
        // count; a two-digit count gets one space on each side, as in " 99 ".
        controller.pause().resume();
        idle(0);
        assertEquals(" 99 ", activity.badgeView.getText().toString());
    }

    @Test
    public void searchButtonsStartExternalSearchAndSettingsStartsAbout() throws Exception {
        start();

        activity.findViewById(R.id.search_linear).performClick();
        assertEquals(ExternalSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle(0);
        // search_linear and search_home both start the same external search screen.
        activity.findViewById(R.id.search_home).performClick();
        assertEquals(ExternalSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle(0);
        activity.findViewById(R.id.setting_home).performClick();
        assertEquals(AboutAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
