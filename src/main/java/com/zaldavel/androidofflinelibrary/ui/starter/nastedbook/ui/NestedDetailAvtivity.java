/*
 * Shows one category's books in a grid. The book list arrives in the launching Intent, and its
 * paths are made absolute under the books folder. The list is then parsed on a computation thread
 * by BookParser, which fills in missing titles, authors and cover bytes. The parsed list replaces
 * bookList on the main thread and is shown through BookDetailAdapter. Icepick saves catName and
 * bookList with the instance state.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.BookParser;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.handlers.NestedBookDetailHandler;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.adapters.BookDetailAdapter;
import com.zaldavel.domain.entity.CatBook;

import icepick.Icepick;
import icepick.State;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NestedDetailAvtivity extends BaseActivity<MvpView, EmptyPresenter> {

    @State
    String catName;
    @State
    ArrayList<CatBook> bookList;
    private RecyclerView recyclerView;
    private NestedBookDetailHandler handler;
    private FileManager fileManager;
    private Subscription booksSubscription;
    private final int columnCount = 2;

    /**
     * Must run before loadBooks so BookParser opens full paths; resolveBookPath leaves paths that
     * are already absolute as they are.
     */
    private void resolveBookPaths() {
        for (CatBook book : bookList) {
            book.setBookPath(fileManager.resolveBookPath(book.getBookPath()));
        }
    }

    private void showBooks() {
        BookDetailAdapter adapter = new BookDetailAdapter(bookList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the computation thread. A book whose parse throws IOException is kept as it was, so
     * the output has the input's size and order, and the whole list is emitted once before
     * completion.
     */
    private void parseBooks(final ArrayList<CatBook> books, Subscriber<? super ArrayList<CatBook>> subscriber) {
        ArrayList<CatBook> parsedBooks = new ArrayList<>(books.size());
        for (int i = 0; i < books.size(); i++) {
            CatBook book = books.get(i);
            try {
                // Cover height is passed before width, matching parseBook's parameter order.
                book = BookParser.parseBook(this, book, fileManager,
                        getResources().getDimensionPixelSize(R.dimen.cover_detail_height),
                        getResources().getDimensionPixelOffset(R.dimen.cover_detail_width));
            } catch (IOException e) {
                e.printStackTrace();
            }
            parsedBooks.add(book);
        }

        subscriber.onNext(parsedBooks);
        subscriber.onCompleted();
    }

    /**
     * Called on the main thread; replacing bookList also makes the parsed entries the ones that
     * onSaveInstanceState stores.
     */
    private void onBooksParsed(ArrayList<CatBook> books) {
        this.bookList = books;
        showBooks();
    }

    /**
     * The observable runs parseBooks over bookList and hands the parsed list to onBooksParsed,
     * unless onDestroy has unsubscribed it.
     */
    private void loadBooks() {
        booksSubscription = createBookObservable(bookList).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBooksParsed);
    }

    /**
     * Converts the screen width to dp and allows one column per 180 dp: for example, 1080 px at
     * density 3 is 360 dp, giving 2 columns.
     */
    public int calculateColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 180);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.activity_nested_detail_avtivity);

        fileManager = new FileManager(this);
        recyclerView = findViewById(R.id.books_detail_recycler);
        recyclerView.setHasFixedSize(true);

        int columns = calculateColumnCount(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));

        // The Intent extras are read on every creation, after the Icepick restore, so they set
        // catName and bookList.
        catName = getIntent().getStringExtra("cat_name");
        bookList = getIntent().getParcelableArrayListExtra("book_list");

        resolveBookPaths();

        handler = new NestedBookDetailHandler(this);
        loadBooks();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops delivery from a parse still running, so onBooksParsed is not called
        // on a destroyed screen.
        booksSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow acts like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Message code 2 rebuilds the adapter from the current bookList.
     */
    public void onHandlerMessage(Message message) {
        if (message.what == 2)
            showBooks();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Parsing starts only on subscription, on the scheduler that subscribeOn names.
     */
    private Observable<ArrayList<CatBook>> createBookObservable(final ArrayList<CatBook> books) {
        return Observable.create(
                subscriber -> parseBooks(books, subscriber)
        );
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }
}
