/*
 * Robolectric tests that drive DataRepositoryImpl through its Rx methods, blocking each one to a
 * single result, against the bundled catalogue and the bookmark store. Two helpers add bookmarks
 * and list them by path. The tests use them to check catalogue lookups, saving and deleting
 * bookmarks and tree bookmarks, and what Application.onCreate does to the databases when the
 * stored versions change or an old schema is found. Each test expects to start with the bundled
 * catalogue and no bookmarks. The start-up tests call onCreate again on the same Application to
 * rerun its database work.
 */
package com.zaldavel.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaldavel.data.database.models.Bookmark;
import com.zaldavel.data.database.models.DBCategoryList;
import com.zaldavel.data.database.models.DBSection;
import com.zaldavel.data.database.models.TreeBookmark;
import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.domain.entity.CategoryList;
import com.zaldavel.domain.preferences.PrefManagerSync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The library data as the screens reach it: the Application starts the databases and
 * DataRepositoryImpl reads and writes them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryImplTest {

    /**
     * A full storage path. Bookmarks of this book are stored under the decimal hashCode of this
     * string, with the path itself kept as the file name. Catalogue lookups match only its last
     * segment, book2.epub.
     */
    private static final String BOOK = "/storage/books/book2.epub";

    /**
     * Robolectric's Application. The start-up tests call its onCreate again.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataRepositoryImpl repository = DataRepositoryImpl.getInstance();

    /** The way EpubVerticalPresenter.addBookmark stores a new bookmark. */
    private void addBookmark(String path, int navIndex, float percent) {
        // toBlocking().single() waits for the save and requires exactly one emitted item, so an
        // empty or doubled emission fails the test here. Only the path, navIndex and percent vary
        // between calls.
        repository.saveBookmarkAsync(new Bookmark(path, "رسالة في الأخلاق", navIndex, percent, "word"))
                .toBlocking().single();
    }

    private List<Bookmark> bookmarksOf(String path) {
        // Queried with the plain path, even though the stored bookPath holds the hash, as the next
        // test asserts.
        return repository.getBookmarksByPathAsync(path).toBlocking().single();
    }

    @Test
    public void freshInstallListsTheBundledCategoriesWithTheirBooks() {
        // The bundled catalogue: two categories, the first holding book1 alone and the second
        // holding two books.
        List<CategoryList> categories = repository.getCategoryLists();

        assertEquals(2, categories.size());
        assertEquals("الأدب", categories.get(0).getCategoryName());
        assertEquals("cat1.png", categories.get(0).getCatCover());
        assertEquals(1, categories.get(0).getBooks().size());
        CatBook book1 = categories.get(0).getBooks().get(0);
        assertEquals("book1.epub", book1.getBookPath());
        assertEquals("كتاب الأدب", book1.getBookName());
        assertEquals("علي الكاتب", book1.getBookAuthor());
        assertEquals("book1.png", book1.getBookCover());
        assertEquals(2, categories.get(1).getBooks().size());
        assertEquals("مختصر التاريخ", categories.get(1).getBooks().get(1).getBookName());

        // A null filter lists every bundled book, three in all.
        assertEquals(3, repository.getCatBooksAsync(null).toBlocking().single().size());
        assertEquals("حسن المؤلف", repository.getCatBookAsync("book2.epub").toBlocking().single().getBookAuthor());
        // Full paths are matched by their file name. none.epub has no entry and is dropped, and
        // the two matches come back in the order of the array, book3 before book2.
        List<CatBook> byPaths = repository.getCatBooksByPathsAsync(
                new String[]{"/storage/books/book3.epub", "/storage/books/none.epub", BOOK}).toBlocking().single();
        assertEquals(2, byPaths.size());
        assertEquals("book3.epub", byPaths.get(0).getBookPath());
        assertEquals("book2.epub", byPaths.get(1).getBookPath());
        // An unknown name still emits one item, null, because single() would throw on an empty
        // stream.
        assertNull(repository.getCatBookAsync("none.epub").toBlocking().single());

        // a book or category is the same one whatever its other fields hold
        CatBook renamedBook = new CatBook(book1.getId(), book1.getCatId(), "other.epub", "other",
                null, null, null, null, null, null, null, null);
        // Equality and hash rest on the ids. The copy keeps id and catId but changes the path and
        // name and nulls the rest, and the set still finds it.
        assertTrue(new HashSet<>(Collections.singletonList(book1)).contains(renamedBook));
        CategoryList renamed = new CategoryList(categories.get(0).getId(), "other", "other.png",
                null, null, null, null, null);
        assertTrue(new HashSet<>(Collections.singletonList(categories.get(0))).contains(renamed));
    }

    @Test
    public void addedBookmarkIsListedUnderTheHashOfItsBookAndTogglesOff() {
        addBookmark(BOOK, 3, 0.3f);

        List<Bookmark> all = repository.getAllBookmarksAsync().toBlocking().single();
        assertEquals(1, all.size());
        Bookmark stored = bookmarksOf(BOOK).get(0);
        assertTrue(stored.getId() > 0);
        // bookPath holds String.valueOf(BOOK.hashCode()) rather than the path, and the path itself
        // moves to fileName.
        assertEquals(String.valueOf(BOOK.hashCode()), stored.getBookPath());
        assertEquals(BOOK, stored.getFileName());
        assertEquals(3, stored.getNavIndex());
        assertEquals(0.3f, stored.getScrollPercent(), 0f);
        // saved again, it stays under its book
        repository.saveBookmarkAsync(stored).toBlocking().single();
        assertEquals(BOOK, bookmarksOf(BOOK).get(0).getFileName());

        // Tapping an existing bookmark again: EpubVerticalPresenter sends a new Bookmark of the
        // same place to deletePlaceBookmarkAsync, which removes the stored one.
        repository.deletePlaceBookmarkAsync(new Bookmark(BOOK, "رسالة في الأخلاق", 3, 0.3f, "word"))
                .toBlocking().single();
        // The delete matched by place, since the new Bookmark carries no stored id. Its navIndex 3
        // and percent 0.3 equal those of the stored one.
        assertTrue(bookmarksOf(BOOK).isEmpty());
    }

    @Test
    public void bookmarksAreDeletedByIdByBookAndAllAtOnce() {
        // A second book whose bookmark must survive the deletions aimed at BOOK.
        String other = "/storage/books/book3.epub";
        addBookmark(BOOK, 1, 0.1f);
        addBookmark(BOOK, 2, 0.2f);
        addBookmark(other, 1, 0.5f);

        List<Bookmark> ofBook = bookmarksOf(BOOK);
        assertEquals(2, ofBook.size());
        // The list comes back in insertion order here, so removing its first entry, navIndex 1,
        // leaves navIndex 2 at the head.
        repository.deleteBookmarkAsync(ofBook.get(0)).toBlocking().single();
        assertEquals(2, bookmarksOf(BOOK).get(0).getNavIndex());

        addBookmark(BOOK, 4, 0.4f);
        // Removes both remaining bookmarks of BOOK, navIndex 2 and 4, and leaves the one of book3.
        repository.deleteBookmarksByPathAsync(BOOK).toBlocking().single();
        assertTrue(bookmarksOf(BOOK).isEmpty());
        assertEquals(1, bookmarksOf(other).size());

        repository.clearBookmarksAsync().toBlocking().single();
        assertTrue(repository.getAllBookmarksAsync().toBlocking().single().isEmpty());
    }

    @Test
    public void treeBookmarkIsSavedAndDeleted() {
        // Arguments as the assertions read them back: book path, book name, nav label, then the
        // chapter's path inside the archive.
        repository.saveTreeBookmarkAsync(new TreeBookmark("book1.epub", "كتاب الأدب", "الفصل الأول", "text/ch1.xhtml"))
                .toBlocking().single();

        List<TreeBookmark> saved = repository.getAllTreeBookmarksAsync().toBlocking().single();
        assertEquals(1, saved.size());
        assertEquals("الفصل الأول", saved.get(0).getNavLabel());
        assertEquals("text/ch1.xhtml", saved.get(0).getNavPath());

        repository.deleteTreeBookmarkAsync(saved.get(0)).toBlocking().single();
        assertTrue(repository.getAllTreeBookmarksAsync().toBlocking().single().isEmpty());
    }

    @Test
    public void changedDatabaseVersionCopiesThePrepackagedDatabasesAgainOnTheNextStart() {
        // Counted before the wipe so the recopied table can be compared with it.
        int sections = SQLite.select().from(DBSection.class).queryList().size();
        assertTrue(sections > 0);
        // Both catalogue tables are emptied, so only a fresh copy can refill them.
        SQLite.delete().from(DBCategoryList.class).execute();
        SQLite.delete().from(DBSection.class).execute();

        // With the stored versions unchanged, start-up leaves the emptied tables empty.
        app.onCreate();
        assertTrue(repository.getCategoryLists().isEmpty());

        // Storing versions that differ from the app's own marks both prepackaged databases as
        // changed, and the next onCreate copies them over again.
        PrefManagerSync.getInstance(app).setBookListDatabaseVersion(263);
        PrefManagerSync.getInstance(app).setSectionListDatabaseVersion(0);
        app.onCreate();
        assertEquals(2, repository.getCategoryLists().size());
        // The section table returns with exactly the count it had before the wipe.
        assertEquals(sections, SQLite.select().from(DBSection.class).queryList().size());
    }

    @Test
    public void startUpgradesAVersion1LibraryDatabaseWithTheFileNameColumn() {
        // Replaces the library database with one built by hand: a Bookmark table without the
        // fileName column, marked as schema version 1.
        app.getDatabasePath("LibraryDatabase.db").delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("LibraryDatabase.db"), null);
        old.execSQL("CREATE TABLE `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookPath` TEXT, `bookName` TEXT, `navIndex` INTEGER, `scrollPercent` REAL, `firstWord` TEXT)");
        old.setVersion(1);
        old.close();

        // Start-up must upgrade that file. Storing a bookmark and reading back its fileName right
        // after shows that the column was added.
        app.onCreate();
        addBookmark(BOOK, 1, 0.5f);
        assertEquals(BOOK, bookmarksOf(BOOK).get(0).getFileName());
    }
}
