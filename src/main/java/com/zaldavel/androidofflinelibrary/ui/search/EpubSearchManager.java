package com.zaldavel.androidofflinelibrary.ui.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;

import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.search.searcher.BaseSearcher;
import com.zaldavel.androidofflinelibrary.search.searcher.DiacriticInSensitiveSearcher;
import com.zaldavel.androidofflinelibrary.search.searcher.NormalSearcher;
import com.zaldavel.androidofflinelibrary.search.searcher.SearchIndex;
import com.zaldavel.androidofflinelibrary.search.searcher.WordByWordDiacriticInSensitiveSearcher;
import com.zaldavel.androidofflinelibrary.ui.search.dialogs.Fragments.SearchInTextFragment;
import com.zaldavel.androidofflinelibrary.util.StringUtil;
import com.zaldavel.commonlibraries.constant.Config;
import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * Finds a word in books, or in the page of one chapter, by the rule of a Config.SearchMode. Only
 * the text of a page's body is searched, never its tags, scripts or styles. The n-th hit of a
 * chapter (from 0) is the hit the search of its page marks as search_n, so a hit found in the
 * books can be scrolled to in the page.
 */
public class EpubSearchManager implements SearchInTextFragment.OnCancelSearchRecieve {

    /**
     * Characters of text kept on each side of a hit in its snippet.
     */
    private static final int SNIPPET_LENGTH = 30;

    private static final Pattern BODY = Pattern.compile("<body[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SKIPPED = Pattern.compile("<(script|style)\\b.*?</\\1\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final BaseSearcher searcher;

    private volatile boolean cancelled;

    /**
     * Ignoring diacritics takes the configured mode; otherwise the word is found as written.
     */
    public EpubSearchManager(boolean ignoreDiacritics) {
        this(ignoreDiacritics ? Config.searchMode : Config.SearchMode.Normal);
    }

    public EpubSearchManager(Config.SearchMode searchMode) {
        switch (searchMode) {
            case DiacriticInSensitive:
                searcher = new DiacriticInSensitiveSearcher();
                break;
            case WordByWordDiacriticInSensitive:
                searcher = new WordByWordDiacriticInSensitiveSearcher();
                break;
            default:
                searcher = new NormalSearcher();
                break;
        }
    }

    /**
     * A cancelled search stops at the next chapter and does not complete.
     */
    @Override
    public void onCancel(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Emits the hits of each chapter that has any, book after book. A book that cannot be read
     * is left out.
     */
    public Observable<ArrayList<SearchInfoHolder>> searchInBooks(String[] bookPaths, String word) {
        return Observable.create(subscriber -> {
            for (String bookPath : bookPaths) {
                if (!searchBook(bookPath, word, subscriber))
                    return;
            }
            subscriber.onCompleted();
        });
    }

    public Observable<ArrayList<SearchInfoHolder>> searchInBook(String bookPath, String word) {
        return searchInBooks(new String[]{bookPath}, word);
    }

    /**
     * Emits the page with each hit wrapped in a span of class search_highlight and id search_n.
     */
    public Observable<String> search(String html, String query) {
        return Observable.create(subscriber -> {
            StringBuilder page = new StringBuilder(html.length());
            int copied = 0;
            int hitNumber = 0;
            for (int[] segment : textSegments(html)) {
                String text = html.substring(segment[0], segment[1]);
                for (SearchIndex hit : findAll(text, query)) {
                    page.append(html, copied, segment[0] + hit.start)
                            .append("<span id=\"search_").append(hitNumber++)
                            .append("\" class=\"search_highlight\">")
                            .append(html, segment[0] + hit.start, segment[0] + hit.end)
                            .append("</span>");
                    copied = segment[0] + hit.end;
                }
            }
            page.append(html, copied, html.length());
            subscriber.onNext(page.toString());
            subscriber.onCompleted();
        });
    }

    /**
     * False when the search was cancelled or nobody listens any more.
     */
    private boolean searchBook(String bookPath, String word,
                               Subscriber<? super ArrayList<SearchInfoHolder>> subscriber) {
        Book book;
        try {
            book = new Book(bookPath);
        } catch (IOException e) {
            Log.e("EpubSearchManager", "Cannot read " + bookPath, e);
            return true;
        }

        for (ManifestItem chapter : book.getSpine()) {
            if (cancelled || subscriber.isUnsubscribed())
                return false;
            String html = readChapter(book, chapter);
            ArrayList<SearchInfoHolder> hits = new ArrayList<>();
            for (int[] segment : textSegments(html)) {
                String text = html.substring(segment[0], segment[1]);
                for (SearchIndex hit : findAll(text, word)) {
                    hits.add(new SearchInfoHolder(bookPath, book.getTitle(), chapter.getHref(),
                            snippet(text, hit), hits.size()));
                }
            }
            if (!hits.isEmpty())
                subscriber.onNext(hits);
        }
        return true;
    }

    private static String readChapter(Book book, ManifestItem chapter) {
        ResourceResponse response = book.fetch(Book.toResourceUri(chapter.getHref()));
        if (response == null)
            return "";
        try {
            return new String(IOUtils.toByteArray(response.getData()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Every hit of the query in the text, in order. The callers lower-case the query, so the
     * text's letters count lower-cased; with Config.searchNormalizer its Persian letters count as
     * their Arabic forms, as the query's do. Each letter keeps its place.
     */
    private ArrayList<SearchIndex> findAll(String text, String query) {
        char[] letters = text.toCharArray();
        for (int i = 0; i < letters.length; i++)
            letters[i] = Character.toLowerCase(letters[i]);
        text = new String(letters);
        if (Config.searchNormalizer == Config.SearchNormalizer.ReplacePersianWithArabic) {
            text = StringUtil.normalizePersianChars(text);
            query = StringUtil.normalizePersianChars(query);
        }
        ArrayList<SearchIndex> hits = new ArrayList<>();
        int from = 0;
        while (from < text.length()) {
            SearchIndex hit = searcher.search(text, query, from);
            if (hit.start < 0)
                break;
            hits.add(hit);
            from = Math.max(hit.end, hit.start + 1);
        }
        return hits;
    }

    /**
     * Where the text of the page's body lies: between its tags, leaving out scripts and styles.
     */
    private static ArrayList<int[]> textSegments(String html) {
        ArrayList<int[]> segments = new ArrayList<>();
        Matcher body = BODY.matcher(html);
        int position = body.find() ? body.end() : 0;
        Matcher skipped = SKIPPED.matcher(html);
        while (position < html.length()) {
            int tag = html.indexOf('<', position);
            int end = tag < 0 ? html.length() : tag;
            if (end > position)
                segments.add(new int[]{position, end});
            if (tag < 0)
                break;
            skipped.region(tag, html.length());
            if (skipped.lookingAt()) {
                position = skipped.end();
            } else {
                int close = html.indexOf('>', tag);
                position = close < 0 ? html.length() : close + 1;
            }
        }
        return segments;
    }

    /**
     * The hit with some text on each side, the hit itself marked.
     */
    private static SpannableString snippet(String text, SearchIndex hit) {
        int start = Math.max(0, hit.start - SNIPPET_LENGTH);
        int end = Math.min(text.length(), hit.end + SNIPPET_LENGTH);
        String before = (start > 0 ? "..." : "") + text.substring(start, hit.start);
        String after = text.substring(hit.end, end) + (end < text.length() ? "..." : "");
        SpannableString snippet = new SpannableString(before + text.substring(hit.start, hit.end) + after);
        snippet.setSpan(new BackgroundColorSpan(Color.YELLOW), before.length(),
                before.length() + hit.end - hit.start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return snippet;
    }
}
