/*
 * Drives the launcher, the category home, a category's book list and the home drawer under
 * Robolectric, then checks views, files written under the external files folder, the stored
 * language preference and the intents each screen starts. Each test builds an activity through an
 * ActivityController and lets background threads and the main looper run, through waitFor or
 * explicit looper idling, before it asserts. startHome returns only once the category grid has
 * laid-out children, so row and drawerItem can reach live view holders. assertOpensInReader reads
 * the next started intent, so it must follow the click that started the reader.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.about.AboutActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivity;
import com.zaldavel.androidofflinelibrary.ui.launcher.LauncherActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.CopyUtil;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedBookActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedDetailAvtivity;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.adapters.BookDetailAdapter;
import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: the splash, the home of categories with its first-run copy of the bundled books, a
 * category's books, the about item and the language dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * JUnit applies this rule around each test; the first-run assertions below expect that no
     * books were copied before the home starts.
     */
    @Rule
    public final FreshAppRule app = new FreshAppRule();

    /** Lets the app's own threads and the main looper run until done holds, for up to 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that already holds costs no
        // wait; on timeout the loop just returns without asserting, and the caller's later checks
        // report the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Sleeping lets worker threads progress, but anything they post to the main thread
            // only runs when the paused looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The home screen once its copy thread has finished and its categories are laid out. */
    private static ActivityController<NestedBookActivity> startHome() throws InterruptedException {
        ActivityController<NestedBookActivity> home =
                Robolectric.buildActivity(NestedBookActivity.class).setup();
        RecyclerView grid = home.get().findViewById(R.id.books_recycler);
        // Waiting on child views rather than on the adapter's count ensures a layout pass has run,
        // so findViewHolderForAdapterPosition can return holders afterwards.
        waitFor(() -> grid.getChildCount() > 0);
        return home;
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Only positions already laid out have a holder; any other position gives null, and this
        // line then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawer's items: the about item, then the language item. */
    private static View drawerItem(Activity home, int index) {
        ViewGroup drawer = home.findViewById(R.id.home_drawer);
        // The items sit in the drawer's child at index 1, so index counts within that inner group,
        // not within the drawer itself.
        return ((ViewGroup) drawer.getChildAt(1)).getChildAt(index);
    }

    private static void assertOpensInReader(Activity from, String book) {
        // getNextStartedActivity removes the intent it returns, so a second call after one click
        // sees the next intent or null.
        Intent reader = shadowOf(from).getNextStartedActivity();
        assertEquals(EpubVerticalActivity.class.getName(), reader.getComponent().getClassName());
        // The expected path is the external files folder plus books/ and the file name: book1.epub
        // gives <files>/books/book1.epub.
        assertEquals(new File(from.getExternalFilesDir(null), "books/" + book).getPath(),
                reader.getStringExtra("book_address"));
        // A default of -1 makes a missing extra fail instead of passing as 0; a book opened from a
        // list starts at navigation point 0.
        assertEquals(0, reader.getIntExtra("nav_point", -1));
    }

    @Test
    public void splashShowsTheVersionThenHandsOverToTheCategories() {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The animations step with the frames, so the clock moves on in frame-sized steps.
        for (int i = 0; i < 100; i++) {
            // 100 steps of 30 ms advance the clock by 3 s in all, by which point the splash has
            // set its version text and started the home.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }

        assertEquals("1.0", ((TextView) splash.findViewById(R.id.aboutSnailText)).getText().toString());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(NestedBookActivity.class.getName(), home.getComponent().getClassName());
        // The splash finishes itself after starting the home, so it does not stay behind it in the
        // back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartCopiesTheBundledBooksAndCoversAndTheNextStartDoesNot() throws Exception {
        NestedBookActivity first = startHome().get();
        // The progress dialog was created for the copy and is already dismissed by the time the
        // grid has children.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File files = first.getExternalFilesDir(null);
        List<String> books = Arrays.asList(new File(files, "books").list());
        assertTrue(books.containsAll(Arrays.asList("book1.epub", "book2.epub", "book3.epub")));
        // The covers folder holds five files against three books, so the count is of the folder as
        // copied, not one cover per book.
        assertEquals(5, new File(files, "covers").list().length);
        // Two categories are shown: position 0 holds a single book and position 1 several, as the
        // click tests below rely on.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.books_recycler)).getAdapter().getItemCount());

        // Removing one copied book makes a second copy detectable, since a repeated copy would
        // bring book2.epub back.
        assertTrue(new File(files, "books/book2.epub").delete());
        // Clearing the recorded dialogs lets the null check below tell whether the second start
        // created a dialog of its own.
        ShadowDialog.reset();
        NestedBookActivity next = Robolectric.buildActivity(NestedBookActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The category count stays 2 with a book file missing, so the categories do not depend on
        // which files are present.
        assertEquals(2, ((RecyclerView) next.findViewById(R.id.books_recycler)).getAdapter().getItemCount());
        assertFalse(new File(files, "books/book2.epub").exists());
    }

    @Test
    public void turningTheScreenWhileTheFirstCopyRunsEndsWithEveryBookAndTheCategories() throws Exception {
        ActivityController<NestedBookActivity> home = Robolectric.buildActivity(NestedBookActivity.class);
        // Holding the copy lock keeps the first copy running until the screen has turned.
        synchronized (CopyUtil.class) {
            // Recreating while the copy is held replaces the activity mid-copy; the checks below
            // show that the new instance still ends up with every book and the categories.
            home.setup();
            home.recreate();
        }
        // home.get() now returns the recreated activity, so this grid belongs to the new instance.
        RecyclerView grid = home.get().findViewById(R.id.books_recycler);
        waitFor(() -> grid.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        File books = new File(home.get().getExternalFilesDir(null), "books");
        assertTrue(Arrays.asList(books.list()).containsAll(Arrays.asList("book1.epub", "book2.epub", "book3.epub")));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void withoutExternalStorageTheBooksGoToTheInternalFilesFolder() {
        // Returning null from getExternalFilesDir is how the platform reports that external
        // storage is unavailable.
        Context noExternal = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        // With no external folder, booksDir falls back to books under the internal files folder.
        assertEquals(new File(noExternal.getFilesDir(), "books").getPath(), new FileManager(noExternal).booksDir);
    }

    @Test
    public void theOneBookCategoryOpensItsBookInTheReader() throws Exception {
        NestedBookActivity home = startHome().get();
        // Position 0 is the one-book category, and its click goes straight to the reader with no
        // list in between.
        row(home, R.id.books_recycler, 0).performClick();
        assertOpensInReader(home, "book1.epub");
    }

    @Test
    public void theManyBookCategoryListsItsBooksAndATapOpensOneInTheReader() throws Exception {
        NestedBookActivity home = startHome().get();
        row(home, R.id.books_recycler, 1).performClick();
        // Position 1 holds several books, so its click starts the list screen instead, and that
        // intent is then used to build the screen.
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(NestedDetailAvtivity.class.getName(), category.getComponent().getClassName());

        NestedDetailAvtivity detail = Robolectric.buildActivity(NestedDetailAvtivity.class, category).setup().get();
        // Idling lets the list bind its rows before the holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.books_detail_recycler)).getAdapter().getItemCount());
        View row = row(detail, R.id.books_detail_recycler, 1);
        assertEquals("مختصر التاريخ", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        TextView author = row.findViewById(R.id.author_name);
        assertEquals(View.VISIBLE, author.getVisibility());
        assertEquals("محمد الراوي", author.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.book_field1).getVisibility());

        row.performClick();
        assertOpensInReader(detail, "book3.epub");

        // the row bound again to a book without author or fields shows none of the last book's
        BookDetailAdapter adapter = new BookDetailAdapter(new ArrayList<>(Arrays.asList(
                new CatBook(4, 2, "a.pdf", "a", "b", null, null, "c", null, null, null, null),
                new CatBook(5, 2, "d.pdf", "d", "", null, null, null, null, null, null, null))));
        // A holder created with the real recycler as parent is used outside the list, so the binds
        // below do not depend on layout or recycling.
        BookDetailAdapter.ItemViewHolder holder = adapter.createViewHolder(detail.findViewById(R.id.books_detail_recycler), 0);
        adapter.bindViewHolder(holder, 0);
        // After binding a.pdf and then d.pdf, the holder must show only what d.pdf calls for, with
        // nothing left over from a.pdf.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.authorView.getVisibility());
        assertEquals(View.GONE, holder.field1View.getVisibility());

        // a PDF row whose author, name and cover are given shows that cover
        category.putParcelableArrayListExtra("book_list", new ArrayList<>(Collections.singletonList(
                new CatBook(4, 2, "a.pdf", "a", "b", "book3.png", null, null, null, null, null, null))));
        // The same category intent with a replaced book_list extra builds a second list screen
        // holding a single PDF entry.
        NestedDetailAvtivity pdfs = Robolectric.buildActivity(NestedDetailAvtivity.class, category).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView cover = row(pdfs, R.id.books_detail_recycler, 0).findViewById(R.id.book_cover);
        // Glide decodes the cover on its own threads
        waitFor(() -> cover.getDrawable() != null
                && shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.no_image);
        // A drawable created from no_image is the placeholder; any other resource id means the
        // given cover was shown in its place.
        assertNotEquals(R.drawable.no_image, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theAboutItemOpensTheAboutScreen() throws Exception {
        NestedBookActivity home = startHome().get();
        drawerItem(home, 0).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLanguageChoiceIsStoredAndTheScreenComesBackInIt() throws Exception {
        ActivityController<NestedBookActivity> controller = startHome();
        NestedBookActivity home = controller.get();
        // Index 1 is the language item; the dialog it opens is recorded as the latest dialog.
        drawerItem(home, 1).performClick();
        Dialog langDialog = ShadowDialog.getLatestDialog();
        assertTrue(langDialog.isShowing());

        langDialog.findViewById(R.id.ar_lang).performClick();
        // Idling runs the main-thread work that the choice queues, after which the controller
        // holds a new activity instance.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(langDialog.isShowing());
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(home)
                .getString("pref_language", null));
        // The controller follows recreation, so get now returns the instance rebuilt with the
        // stored language.
        NestedBookActivity again = controller.get();
        assertNotSame(home, again);
        assertEquals("ar", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Arabic is a right-to-left language, so the rebuilt window lays its views out from the
        // right.
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.getWindow().getDecorView().getLayoutDirection());
    }
}
