/*
 * Tests of EpubSearchManager on its own, without any screen. searchInBooks returns an RxJava 1
 * observable of hit lists over several books, and cancelling from inside onNext must stop it.
 * search over one page's HTML returns the page with each hit wrapped in a highlight span numbered
 * from search_0.
 */
package com.zaldavel.androidofflinelibrary.ui.search;

import static org.junit.Assert.assertEquals;

import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.commonlibraries.constant.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import rx.Observer;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class EpubSearchManagerTest {

    private static final String BOOKS = "src/main/assets/books/";

    /** Done when: cancel stops a running search (as typing a new word tells the old search). */
    @Test
    public void aSearchCancelledAtAHitStopsBeforeTheNextChapter() {
        // The manager is created before the subscriber because onNext calls its onCancel.
        EpubSearchManager manager = new EpubSearchManager(true);
        TestSubscriber<ArrayList<SearchInfoHolder>> hits = new TestSubscriber<>(
                new Observer<ArrayList<SearchInfoHolder>>() {
                    @Override
                    public void onNext(ArrayList<SearchInfoHolder> chapter) {
                        // Cancels during the first emission, while the search is still running.
                        manager.onCancel(true);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        // كَانَ is in book 1 and book 3
        manager.searchInBooks(new String[]{BOOKS + "book1.epub", BOOKS + "book3.epub"}, "كان").subscribe(hits);

        // Exactly one emission and no completion: after the cancel nothing more is sent, not even
        // onCompleted.
        hits.assertValueCount(1);
        hits.assertNotCompleted();
        // The only emission holds book1's hits, so book3 was never reported.
        assertEquals(BOOKS + "book1.epub", hits.getOnNextEvents().get(0).get(0).getBookId());
    }

    /** Every hit of a phrase is marked, and the lower-cased query of the screens finds capitals. */
    @Test
    public void thePageMarksEveryHitOfAPhraseAndOfALowerCasedWord() {
        // The query is lower case. Both hits in the body, one capitalized and one not, are wrapped
        // in order as search_0 and search_1, while the same words in the head's title stay
        // unmarked.
        String page = new EpubSearchManager(Config.SearchMode.WordByWordDiacriticInSensitive)
                .search("<html><head><title>Good books</title></head><body><p>Good books and good books</p></body></html>",
                        "good books").toBlocking().single();
        assertEquals("<html><head><title>Good books</title></head><body><p>"
                + "<span id=\"search_0\" class=\"search_highlight\">Good books</span> and "
                + "<span id=\"search_1\" class=\"search_highlight\">good books</span></p></body></html>", page);

        // The manager built with false also matches "adab" against "Adab", so lower-casing the
        // query still finds capitals.
        assertEquals("<body><span id=\"search_0\" class=\"search_highlight\">Adab</span></body>",
                new EpubSearchManager(false).search("<body>Adab</body>", "adab").toBlocking().single());
    }
}
