/*
 * Reads and writes the catalogue and bookmark tables with DBFlow queries. Each public Async method
 * wraps one private worker in Observable.create, so nothing runs until subscription, and the work
 * runs on the subscribing thread unless the caller adds a scheduler. Every worker emits one value
 * and then completes: the Void ones emit null, list queries emit a list that may be empty, and
 * queryCatBook emits a CatBook or null. Catalogue reads turn DBCatBook rows into CatBook through
 * toCatBook, and list reads go through toCatBookList.
 */
package com.zaldavel.data.database;

import com.zaldavel.data.database.models.Bookmark;
import com.zaldavel.data.database.models.Bookmark_Table;
import com.zaldavel.data.database.models.DBCatBook;
import com.zaldavel.data.database.models.DBCatBook_Table;
import com.zaldavel.data.database.models.DBCategoryList;
import com.zaldavel.data.database.models.TreeBookmark;
import com.zaldavel.data.database.models.TreeBookmark_Table;
import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.domain.entity.CategoryList;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DataRepositoryImpl {

    /**
     * Created on the first getInstance call; the class keeps no other state, so the instance only
     * groups the methods.
     */
    private static DataRepositoryImpl instance;
    public static DataRepositoryImpl getInstance(){
        if(instance == null)
            instance = new DataRepositoryImpl();
        return instance;
    }

    /**
     * Each Observable is cold: every subscription repeats the work, so subscribing twice saves
     * twice.
     */
    public Observable<Void> saveBookmarkAsync(final Bookmark bookmark){
        return Observable.create(subscriber -> saveBookmark(bookmark,subscriber));
    }

    public Observable<Void> saveTreeBookmarkAsync(final TreeBookmark bookmark){
        return Observable.create(subscriber -> saveTreeBookmark(bookmark,subscriber));
    }

    public Observable<Void> clearBookmarksAsync(){
        return Observable.create(subscriber -> clearBookmarks(subscriber));
    }

    public Observable<Void> deletePlaceBookmarkAsync(final Bookmark bookmark){
        return Observable.create(subscriber -> deletePlaceBookmark(bookmark,subscriber));
    }

    public Observable<Void> deleteBookmarksByPathAsync(final String bookPath){
        return Observable.create(subscriber -> deleteBookmarksByPath(bookPath,subscriber));
    }

    public Observable<Void> deleteBookmarkAsync(final Bookmark bookmark){
        return Observable.create(subscriber -> deleteBookmark(bookmark,subscriber));
    }

    public Observable<Void> deleteTreeBookmarkAsync(final TreeBookmark bookmark){
        return Observable.create(subscriber -> deleteTreeBookmark(bookmark,subscriber));
    }

    public Observable<ArrayList<CatBook>> getCatBooksAsync(final String fileNamePattern){
        return Observable.create(subscriber -> getCatBooks(fileNamePattern,subscriber));
    }

    public Observable<List<Bookmark>> getAllBookmarksAsync(){
        return Observable.create(subscriber -> getAllBookmarks(subscriber));
    }

    public Observable<List<TreeBookmark>> getAllTreeBookmarksAsync(){
        return Observable.create(subscriber -> getAllTreeBookmarks(subscriber));
    }

    public Observable<CatBook> getCatBookAsync(final String fileName){
        return Observable.create(subscriber -> queryCatBook(fileName, subscriber));
    }

    public CatBook findCatBook(String absFilePath){
        return null;
    }

    public Observable<List<Bookmark>> getBookmarksByPathAsync(final String bookPath){
        return Observable.create(subscriber -> getBookmarksByPath(bookPath,subscriber));
    }

    public Observable<ArrayList<CatBook>> getCatBooksByPathsAsync(String[] books){
        return Observable.create(subscriber -> getCatBooksByPaths(books,subscriber));
    }

    /**
     * Empties the Bookmark table; tree bookmarks live in their own table and are kept.
     */
    private static void clearBookmarks(Subscriber<? super Void> subscriber){
        SQLite.delete().from(Bookmark.class).execute();

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private static void deletePlaceBookmark(Bookmark bookmark, Subscriber<? super Void> subscriber){
        // Removes the stored bookmark of the same place (path hash, book name, nav index and
        // scroll percent): EpubVerticalPresenter.addBookmark calls it to toggle a bookmark off.
        // Rows are keyed by String.valueOf(bookPath.hashCode()); e.g. "hello" hashes to 99162322,
        // and negative hashes keep their minus sign. deleteBookmarksByPath and getBookmarksByPath
        // rebuild this key from the book path.
        SQLite.delete().from(Bookmark.class).where(Bookmark_Table.bookPath.is(String.valueOf(bookmark.getBookPath().hashCode())))
                .and(Bookmark_Table.bookName.is(bookmark.getBookName()))
                .and(Bookmark_Table.navIndex.is(bookmark.getNavIndex()))
                .and(Bookmark_Table.scrollPercent.is(bookmark.getScrollPercent()))
                .execute();

        // Observable<Void> can only carry null, so one null is sent to signal that the delete has
        // finished before completion.
        subscriber.onNext(null);
        subscriber.onCompleted();

    }

    private static void deleteBookmarksByPath(String bookPath, Subscriber<? super Void> subscriber){
        // Hashed as bookPath is in deletePlaceBookmark; a row id here would give a different
        // key.
        String pathHash = String.valueOf(bookPath.hashCode());
        SQLite.delete().from(Bookmark.class).where(Bookmark_Table.bookPath.is(pathHash))
                .execute();

        subscriber.onNext(null);
        subscriber.onCompleted();

    }

    private static void deleteBookmark(Bookmark bookmark, Subscriber<? super Void> subscriber) {
        // Targets one row by its id, whereas deleteBookmarksByPath targets every row with the path
        // hash.
        SQLite.delete().from(Bookmark.class).where(Bookmark_Table.id.is(bookmark.getId())).execute();

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    /**
     * Removes only the tree bookmark with the same id; other tree bookmarks of that book stay.
     */
    private static void deleteTreeBookmark(TreeBookmark bookmark, Subscriber<? super Void> subscriber) {
        SQLite.delete().from(TreeBookmark.class).where(TreeBookmark_Table.id.is(bookmark.getId())).execute();

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private static void saveBookmark(Bookmark bookmark, Subscriber<? super Void> subscriber) {
        // Saves through the model object itself, whose save stores the hash of the book path.
        bookmark.save();

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private static void saveTreeBookmark(TreeBookmark bookmark, Subscriber<? super Void> subscriber) {
        bookmark.save();

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    /**
     * The pattern goes to SQL LIKE on bookFilePath, so the caller supplies any wildcards; e.g.
     * "%.epub" matches every path ending in .epub, and a pattern without wildcards must match the
     * whole value, with ASCII case ignored by SQLite's LIKE.
     */
    private void getCatBooks(String fileNamePattern, Subscriber<? super ArrayList<CatBook>> subscriber){

        List<DBCatBook> result;
        // A null fileNamePattern takes the branch without the fileName condition.
        if(fileNamePattern != null)
            result = SQLite.select()
                .from(DBCatBook.class)
                .where(DBCatBook_Table.bookFilePath.like(fileNamePattern))
                .queryList();
        else
            result = SQLite.select().from(DBCatBook.class).queryList();

        ArrayList<CatBook> catBooks = toCatBookList(result);

        subscriber.onNext(catBooks);
        subscriber.onCompleted();
    }

    private static void getAllBookmarks( Subscriber<? super List<Bookmark>> subscriber){
        // Sorted by book name ascending, then by nav index within each book; true means ascending
        // in DBFlow's orderBy.
        List<Bookmark> result = SQLite.select().from(Bookmark.class).orderBy(Bookmark_Table.bookName, true).orderBy(Bookmark_Table.navIndex, true).queryList();

        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    private static void getAllTreeBookmarks( Subscriber<? super List<TreeBookmark>> subscriber){
        // Within each book name, rows are ordered by id ascending rather than by nav index.
        List<TreeBookmark> result = SQLite.select().from(TreeBookmark.class).orderBy(TreeBookmark_Table.bookName, true).orderBy(TreeBookmark_Table.id, true).queryList();

        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    private static void queryCatBook(String fileName, Subscriber<? super CatBook> subscriber){
        // Exact match on bookFilePath, so fileName must equal the stored value; no pattern
        // matching applies.
        DBCatBook catBook= SQLite.select()
                .from(DBCatBook.class)
                .where(DBCatBook_Table.bookFilePath.is(fileName))
                .querySingle();

        // A file name with no catalogue row gives null.
        subscriber.onNext(catBook == null ? null : catBook.toCatBook());

        subscriber.onCompleted();

    }

    private static void getBookmarksByPath(String bookPath, Subscriber<? super List<Bookmark>> subscriber){
        // Same path-hash key as in deletePlaceBookmark.
        bookPath = String.valueOf(bookPath.hashCode());
        // Results come ordered by id ascending.
        List<Bookmark> result = SQLite.select().from(Bookmark.class).where(Bookmark_Table.bookPath.is(bookPath)).orderBy(Bookmark_Table.id, true).queryList();

        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    private void getCatBooksByPaths(String[] bookPaths, Subscriber<? super ArrayList<CatBook>> subscriber){
        List<DBCatBook> result = new ArrayList<>();
        DBCatBook temp;
        // One lookup per path; results keep the order of bookPaths, less the paths the catalogue
        // does not hold.
        for (String path: bookPaths){
            // Takes the text after the last "/", e.g. "/sdcard/books/a.epub" gives "a.epub"; for a
            // path without "/", lastIndexOf returns -1, so the substring starts at 0 and the whole
            // path is used.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            // One query per path, so n paths cost n lookups.
            temp = SQLite.select().from(DBCatBook.class).where(DBCatBook_Table.bookFilePath.is(fileName)).querySingle();
            if (temp != null)
                result.add(temp);
        }

        ArrayList<CatBook> catBooks = toCatBookList(result);
        subscriber.onNext(catBooks);
        subscriber.onCompleted();
    }


    //*******************   helper methods...

    private ArrayList<CatBook> toCatBookList(List<DBCatBook> listToParse){
        // Presized to the input and filled in its order, so output index i matches row i.
        ArrayList<CatBook> catBooks = new ArrayList<>(listToParse.size());
        for (DBCatBook book : listToParse){
            catBooks.add(book.toCatBook());
        }
        return catBooks;
    }

    /**
     * Runs synchronously, unlike the other reads. It loads all categories and all books in two
     * queries, then for each category scans every book and adds those whose catId equals the
     * category id; e.g. 10 categories and 500 books make 5000 comparisons. A book whose catId
     * matches no category appears in no list, and categories are added in the order the query
     * returns them.
     */
    public ArrayList<CategoryList> getCategoryLists(){
        List<DBCategoryList> result = SQLite.select()
                .from(DBCategoryList.class)
                .queryList();

        List<DBCatBook> catBookList = SQLite.select().from(DBCatBook.class).queryList();

        ArrayList<CategoryList> categoryLists = new ArrayList<>(result.size());
        CategoryList lastResult;
        for(DBCategoryList dbCategoryList: result){
            lastResult = dbCategoryList.toCategoryList();

            for(DBCatBook item : catBookList)
                if(dbCategoryList.getId() == item.getCatId())
                    lastResult.addBook(item.toCatBook());

            categoryLists.add(lastResult);
        }

        return categoryLists;
    }
}
