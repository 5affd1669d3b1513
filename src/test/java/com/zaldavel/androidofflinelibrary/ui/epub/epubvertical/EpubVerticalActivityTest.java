/*
 * Robolectric tests open the vertical EPUB reader with the same intents that the book list, the
 * contents index and a search hit build. They then inspect what each chapter fragment's web view
 * was given. openFromList lets BookHelper start the reader from a throwaway Activity, and
 * startReader builds the activity from the captured intent and drains the main looper. page finds
 * a chapter's fragment, and html and lastScript read the shadow's record of the loaded HTML and
 * the last JavaScript run. The LaidOutWebView shadow, registered through @Config, gives every
 * WebView a content height so that scroll positions can be set and restored.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.BookHelper;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments.VerticalEpubFragment;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabIndexAdapter;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.domain.entity.BookPref;
import com.zaldavel.domain.entity.FontSize;
import com.zaldavel.domain.entity.ThemeType;
import com.zaldavel.domain.entity.TranslateStatus;
import com.zaldavel.domain.preferences.PrefManager;
import com.zaldavel.domain.preferences.PrefManagerSync;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The vertical reader as the lists open it (BookHelper, EpubHelper) and as the search screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EpubVerticalActivityTest.LaidOutWebView.class)
public class EpubVerticalActivityTest {

    /**
     * Relative path, resolved against the working directory of the test run; book1With and every
     * test read the bundled book through it.
     */
    static final String BOOK1 = "src/main/assets/books/book1.epub";

    /** A page laid out 1000 pixels high: Robolectric's web view lays out nothing. */
    @Implements(WebView.class)
    public static class LaidOutWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // A fixed 1000 leaves room for the scroll to 400 in
            // reopenedBookReturnsToTheChapterAndPlaceRead; a smaller height could clamp that
            // scroll.
            return 1000;
        }
    }

    /**
     * Applied around every test in this class, so each test starts from the rule's own setup.
     */
    @Rule
    public final FreshAppRule app = new FreshAppRule();

    /** A copy of book1.epub in which the entry named has the text from replaced by to. */
    public static String book1With(String entry, String from, String to) throws IOException {
        // The copy lives in a temp file that is removed when the JVM exits, so each call leaves a
        // separate file behind until then.
        File copy = File.createTempFile("book", ".epub");
        copy.deleteOnExit();
        // Copies every entry of the original zip in order under the same name. Only the entry
        // whose name equals entry is decoded as UTF-8 and edited; all the others are written byte
        // for byte.
        try (ZipFile book = new ZipFile(BOOK1); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy))) {
            for (ZipEntry e : Collections.list(book.entries())) {
                byte[] data = book.getInputStream(e).readAllBytes();
                out.putNextEntry(new ZipEntry(e.getName()));
                // String.replace changes every occurrence of from. If from does not occur, the
                // entry is written unchanged and the copy equals the original content.
                out.write(e.getName().equals(entry) ? new String(data, StandardCharsets.UTF_8).replace(from, to)
                        .getBytes(StandardCharsets.UTF_8) : data);
            }
        }
        // The absolute path is used directly as the reader's book address, for example by
        // searchHit.
        return copy.getAbsolutePath();
    }

    /** The reader as a search hit for "الْقِرَاءَةِ" in chapter 2 of the book opens it. */
    private static Intent searchHit(String book) {
        // Builds the intent with the extra keys the search screens put on it: book address, hit
        // details, the searched word and the search mode.
        Intent hit = new Intent(RuntimeEnvironment.getApplication(), EpubVerticalActivity.class);
        hit.putExtra("book_address", book);
        // The hit names the chapter2.xhtml href, which the reader is expected to show as pager
        // item 1.
        hit.putExtra("ext_search_info", new SearchInfoHolder(book, "كتاب الأدب", "OEBPS/Text/chapter2.xhtml",
                new SpannableString("الْقِرَاءَةِ"), 1));
        hit.putExtra("ext_search_word", "الْقِرَاءَةِ");
        // Fully qualified because this class's own @Config annotation import takes the short name
        // Config.
        hit.putExtra("EXTRA_SEARCH_MODE", com.zaldavel.commonlibraries.constant.Config.SearchMode.Normal);
        return hit;
    }

    static void idle() {
        // idle runs only the tasks already due on the main looper. Delayed posts stay queued,
        // which is why the style test advances the clock with idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<EpubVerticalActivity> startReader(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The following idle
        // lets work posted during those steps land before any assertion.
        ActivityController<EpubVerticalActivity> reader = Robolectric.buildActivity(EpubVerticalActivity.class, intent).setup();
        idle();
        return reader;
    }

    /** The reader a book list starts, as BookHelper.openBookAtPage does. */
    static ActivityController<EpubVerticalActivity> openFromList(String path, int page) {
        // The bare Activity exists only as a context for openBookAtPage; getNextStartedActivity
        // then hands back the intent it started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        BookHelper.openBookAtPage(list, path, page);
        return startReader(shadowOf(list).getNextStartedActivity());
    }

    /** The page of a chapter, drawn (its first picture). */
    static VerticalEpubFragment page(EpubVerticalActivity reader, int chapter) {
        // Only fragments with a view and a matching "position_item" argument count, so pager
        // fragments without a view are skipped.
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VerticalEpubFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt("position_item") == chapter) {
                ((VerticalEpubFragment) fragment).onPictureDrawn();
                // onPictureDrawn is called on the found page before it is returned, so callers
                // always get a page that has had its first picture.
                return (VerticalEpubFragment) fragment;
            }
        }
        // Turns a missing page into a test failure that names the chapter, instead of a null that
        // fails later.
        throw new AssertionError("no page of chapter " + chapter);
    }

    static WebView webView(VerticalEpubFragment page) {
        // Relies on the fragment's root being a ViewGroup whose first child is the WebView.
        return (WebView) ((ViewGroup) page.requireView()).getChildAt(0);
    }

    static String html(VerticalEpubFragment page) {
        // Reads the data of the last loadDataWithBaseURL call. A page that was never loaded that
        // way has no record, and this throws.
        return shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
    }

    static String lastScript(VerticalEpubFragment page) {
        return shadowOf(webView(page)).getLastEvaluatedJavascript();
    }

    static void clickToolbar(EpubVerticalActivity reader, int itemId) {
        // performIdentifierAction returns false when no item handles the id, so a missing or
        // unhandled menu item fails here rather than silently doing nothing.
        assertTrue(reader.toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    @Test
    public void bookFromTheListShowsItsFirstChapter() {
        // Page 0 from the list, with no place stored yet, must land on pager item 0.
        EpubVerticalActivity reader = openFromList(BOOK1, 0).get();

        assertEquals(0, reader.viewPager.getCurrentItem());
        assertEquals("كتاب الأدب", reader.epubName.getText().toString());
        String html = html(page(reader, 0));
        assertTrue(html.contains("الأَدَبُ زِينَةُ الْمَرْءِ فِی مَجْلِسِهِ"));
        // the reading style of all books is on the page's body
        assertTrue(html.contains("class=\"" + new BookPref().getClasses()));
    }

    @Test
    public void anchorOfTheIndexOpensItsChapter() throws IOException {
        // the index screen hands over the chapter of a contents entry, without its anchor
        String content = new Book(BOOK1).getTableOfContents().getNavPoints().get(4).getContent();
        // Nav point 4's content is stripped of its anchor before being handed over, the way the
        // index screen does it.
        Activity index = Robolectric.buildActivity(Activity.class).setup().get();
        BookHelper.openBookAtAnchor(index, BOOK1, TabIndexAdapter.stripAnchor(content));

        EpubVerticalActivity reader = startReader(shadowOf(index).getNextStartedActivity()).get();

        // That entry lies in the second chapter file, so the pager must show item 1 and its page
        // must hold that chapter's text.
        assertEquals(1, reader.viewPager.getCurrentItem());
        assertTrue(html(page(reader, 1)).contains("الْکِتَابُ صَدِیقٌ"));
    }

    @Test
    public void reopenedBookReturnsToTheChapterAndPlaceRead() {
        ActivityController<EpubVerticalActivity> first = openFromList(BOOK1, 0);
        // Jumps straight to chapter 2 without animation. The idle that follows lets the pager
        // create that page before it is scrolled.
        first.get().viewPager.setCurrentItem(2, false);
        idle();
        // 400 fits inside the 1000-pixel content height that LaidOutWebView reports.
        webView(page(first.get(), 2)).scrollTo(0, 400);
        // Running the full pause, stop and destroy sequence gives the reader its chance to store
        // the chapter and scroll position before the second open.
        first.pause().stop().destroy();

        // The second open asks for page 0 like the first, so the chapter 2 and 400 that follow can
        // only come from the stored place.
        EpubVerticalActivity again = openFromList(BOOK1, 0).get();

        assertEquals(2, again.viewPager.getCurrentItem());
        assertEquals(400, webView(page(again, 2)).getScrollY());
        // a page asked for by the list (a bookmark's) wins over the place read
        assertEquals(1, openFromList(BOOK1, 1).get().viewPager.getCurrentItem());
    }

    @Test
    public void closedReaderNoLongerFollowsTheTheme() {
        // The reader is destroyed before the theme preference changes. The test has no assertion
        // and passes as long as idling after the change raises nothing.
        ActivityController<EpubVerticalActivity> reader = openFromList(BOOK1, 0);
        reader.pause().stop().destroy();

        PrefManager.getInstance(reader.get()).getThemePreference().set(ThemeType.HALFLIGHT);
        idle();
    }

    @Test
    public void styleDialogStoresTheFontSizeAndTranslationAndAppliesThemToThePage() {
        EpubVerticalActivity reader = openFromList(BOOK1, 0).get();
        VerticalEpubFragment page = page(reader, 0);

        // The style menu item shows a DialogFragment under the tag "style", which is looked up
        // next.
        clickToolbar(reader, R.id.action_style);
        DialogFragment style = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("style");
        // One press of the increase button, starting from the default, is expected to store
        // TextSizeThree, send setFontSize('textSizeThree') to the page and show 150%.
        style.requireDialog().findViewById(R.id.increase_font_size).performClick();

        assertEquals(FontSize.TextSizeThree, PrefManagerSync.getInstance(reader).getBooks().getFontSize());
        assertEquals("setFontSize('textSizeThree');", lastScript(page));
        assertEquals("150%", ((TextView) style.requireDialog().findViewById(R.id.precent_of_font_size)).getText().toString());

        ((Switch) style.requireDialog().findViewById(R.id.show_translate)).setChecked(false);
        // Advances the looper clock by one second so that work the switch posts with a delay of up
        // to a second also runs, which plain idle would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(TranslateStatus.Hide, PrefManagerSync.getInstance(reader).getBooks().getTranslateStatus());
        assertEquals("showOrHideText('hideTranslate');", lastScript(page));
    }

    @Test
    public void bookmarkAddedFromTheReaderIsStoredAndShownAsBookmarked() {
        EpubVerticalActivity reader = openFromList(BOOK1, 0).get();
        // The bookmark is taken on pager item 1, so the stored bookmark's nav index must be 1.
        reader.viewPager.setCurrentItem(1, false);
        idle();

        // The first click adds exactly one bookmark for BOOK1 and turns the icon into the filled
        // star.
        clickToolbar(reader, R.id.action_bookmark);

        assertEquals(1, DataRepositoryImpl.getInstance().getBookmarksByPathAsync(BOOK1).toBlocking().single().size());
        assertEquals(1, DataRepositoryImpl.getInstance().getBookmarksByPathAsync(BOOK1).toBlocking().single().get(0).getNavIndex());
        assertEquals(R.drawable.ic_star_fill, shadowOf(reader.toolbar.getMenu().findItem(R.id.action_bookmark).getIcon()).getCreatedFromResId());
        // a page turn shows the star of the new page, which has no bookmark
        reader.viewPager.setCurrentItem(2, false);
        // Lets the page change reach the toolbar before the icon of page 2 is read.
        idle();
        assertEquals(R.drawable.ic_star, shadowOf(reader.toolbar.getMenu().findItem(R.id.action_bookmark).getIcon()).getCreatedFromResId());
        reader.viewPager.setCurrentItem(1, false);
        // Returns to page 1 so that the second click hits the same place and removes the bookmark.
        idle();

        // the same place again takes the bookmark away
        clickToolbar(reader, R.id.action_bookmark);

        // After the second click the book has no bookmarks and the icon is the empty star again.
        assertEquals(0, DataRepositoryImpl.getInstance().getBookmarksByPathAsync(BOOK1).toBlocking().single().size());
        assertEquals(R.drawable.ic_star, shadowOf(reader.toolbar.getMenu().findItem(R.id.action_bookmark).getIcon()).getCreatedFromResId());
    }

    @Test
    public void searchHitOpensItsChapterWithTheHitsMarkedAndScrollsToIt() {
        // The hit names chapter2.xhtml, so the reader must open on pager item 1 rather than the
        // first chapter.
        Intent hit = searchHit(BOOK1);

        EpubVerticalActivity reader = startReader(hit).get();
        VerticalEpubFragment page = page(reader, 1);

        assertEquals(1, reader.viewPager.getCurrentItem());
        // The hit word is wrapped in a span with id search_1 and class search_highlight, and the
        // last script scrolls to that id.
        assertTrue(html(page).contains("<span id=\"search_1\" class=\"search_highlight\">الْقِرَاءَةِ</span>"));
        assertEquals("scrollToSearchResult('search_1');", lastScript(page));
    }

    @Test
    public void searchHitInAPageWhoseTranslationHoldsADivIsShown() throws IOException {
        // Inserts a translate block that holds a nested div right after the first closing h1 of
        // chapter 2. The hit below it must still be highlighted.
        String book = book1With("OEBPS/Text/chapter2.xhtml", "</h1>",
                "</h1><div class=\"translate\">ترجمه<div>کتاب</div></div>");
        Intent hit = searchHit(book);

        VerticalEpubFragment page = page(startReader(hit).get(), 1);

        assertTrue(html(page).contains("<span id=\"search_1\" class=\"search_highlight\">الْقِرَاءَةِ</span>"));
    }

    @Test
    public void pdfGoesToTheDevicesPdfViewer() throws IOException {
        // A bare Activity stands in for the book list that opens the file.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        File pdf = new File(list.getExternalFilesDir(null), "books/a.pdf");
        pdf.getParentFile().mkdirs();
        // The PDF is created empty under the app's external files directory so that a real file
        // exists at the path handed to openBookAtPage.
        pdf.createNewFile();

        BookHelper.openBookAtPage(list, pdf.getPath(), 0);

        // A PDF path goes to an ACTION_VIEW intent of type application/pdf whose URI comes from
        // the app's file provider authority, not to the EPUB reader.
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("com.zaldavel.amorph.ketub.alsahife.fileprovider", viewer.getData().getAuthority());
    }
}
