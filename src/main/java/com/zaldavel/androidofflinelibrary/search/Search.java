/*
 * Runs full-text searches over EPUB books off the main thread and shows the matches. One path is
 * an AsyncTask over book files: it batches SearchInfoHolder results into a popup dialog's list
 * through queueResult. The other path is searchThisBook: it scans an opened Book on a one-thread
 * executor and posts each InnerSearchInfoHolder to the hosting EpubViewerActivity. Both paths
 * clean each chapter with readPageText, find matches with indexOfFrom and cut highlighted snippets
 * with buildSnippet. The searching flag ends the file path at the next chapter or book, and the
 * stopped flag ends the executor path.
 */
package com.zaldavel.androidofflinelibrary.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.adapters.SearchResultAdapter;
import com.zaldavel.androidofflinelibrary.search.models.InnerSearchInfoHolder;
import com.zaldavel.androidofflinelibrary.search.models.SearchInfoHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.oldviewer.EpubViewerActivity;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Search {

    /**
     * Read by searchBookFile, the adapter and the dialog title. It is static, so every instance
     * shares it, and it must be set before a search runs, since indexOf throws on a null query.
     */
    public static String searchTerm;
    public static ArrayList<Uri> selectedUris = new ArrayList<Uri>();
    /**
     * Set to 1 by the this-book task and to 2 by the all-books task; being static, the last task
     * started wins across instances.
     */
    public static int searchMode = 0;
    Dialog searchDialog;
    /**
     * Count of posted inner results between memory checks, not a time.
     */
    private final int updateInterval = 3000;
    private String[] bookPaths;
    private Context context;
    private ListView resultList;
    private ArrayList<SearchInfoHolder> results;
    /**
     * Results found since the last flush, guarded by this object's monitor together with results
     * and updatePending.
     */
    private ArrayList<SearchInfoHolder> pendingResults;
    private SearchResultAdapter adapter;
    private TextView resultCountView;
    private String countFormat;
    /**
     * True while no flush is scheduled; queueResult clears it when it schedules one, and the flush
     * sets it back.
     */
    private boolean updatePending;
    private final int defaultMode = 0;
    private final int runningMode = 1;
    /**
     * Characters kept on each side of a match by buildSnippet.
     */
    private final int snippetLength = 30;
    private Context hostContext;
    /**
     * When false, searchAllBooks skips the remaining books and searchBookFile skips the remaining
     * chapters; cancelSearch clears it.
     */
    private boolean searching;
    private ImageView loaderView;
    private AnimationDrawable loaderAnimation;
    private TextView cancelView;
    private Handler mainHandler;
    /**
     * Checked against 66 once the executor finishes, to decide whether hideSearchProgress is
     * called.
     */
    private int requestCode;
    private int updateCounter = 0;
    private ExecutorService executor;
    private Fragment fragment;
    /**
     * Checked by searchBook before each chapter and set by stopAllThreads.
     */
    public boolean stopped = false;
    /**
     * An AsyncTask can be executed only once, so one Search runs each kind of task at most once;
     * cancelSearch cancels both.
     */
    private SearchAllBookTask allBooksTask = new SearchAllBookTask();
    private SearchThisBookTask thisBookTask = new SearchThisBookTask();

    /**
     * Both context fields hold c. It is cast to Activity for the popup and to EpubViewerActivity
     * wherever results or progress go to hostContext. updatePending starts true so that the first
     * queued result schedules a flush.
     */
    public Search(Context c, int requestCode) {
        Log.i("Search - Search", " activity inner constructor");
        hostContext = c;
        context = c;
        fragment = null;
        this.requestCode = requestCode;
        countFormat = c.getResources().getString(R.string.search_count);
        mainHandler = new Handler(Looper.getMainLooper());
        searching = true;
        updatePending = true;
    }

    private String readPageText(InputStream pageContentStream) {
        InputStreamReader inputStreamReader = new InputStreamReader(pageContentStream);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(inputStreamReader);
        // If the first readLine throws, read stays empty rather than null, so the loop still runs
        // and tries again.
        String read = "";
        try {
            read = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        while (read != null) {
            sb.append(read);
            try {
                read = br.readLine();
            } catch (IOException ex) {
                Log.e("getPageString", "error reading line: " + ex.getMessage().toString());
                // the rest of the chapter is lost; the loop ends here
                read = null;
            }
        }
        // Lines are joined without a separator, so text at the end of one line runs straight into
        // the next.
        String pageText = sb.toString();
        // remove special char from content
        Pattern pt = Pattern.compile("[\\u064b\\u064c\\u064d\\u064e\\u064f\\u0650\\u0651\\u0652\\u002e\\u060c\\u0021\\u061f\\u003a\\u061b\\u002ca-zA-Z<>=\"]");
        Matcher m = pt.matcher(pageText);
        pageText = m.replaceAll("");
        // replace أ and إ with ا
        pt = Pattern.compile("[\\u0625\\u0623]");
        m = pt.matcher(pageText);
        pageText = m.replaceAll("ا");
        return pageText;
    }

    /**
     * Same lifecycle as SearchAllBookTask, but it searches only the first path given and sets
     * searchMode to 1.
     */
    private class SearchThisBookTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            setLoadingVisible(false);
            cancelView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
            searching = true;
            searchMode = 1;
            // onPreExecute runs on the main thread, where runOnUiThread runs the popup setup at
            // once, so the lists and views exist before doInBackground queues results.
            showResultsPopup(runningMode);
        }

        @Override
        protected Void doInBackground(String... bookPaths) {
            searchBookFile(bookPaths[0]);
            return null;
        }
    }

    /**
     * Carries the Book and query onto the executor thread for searchBook.
     */
    private class SearchSingleBook implements Runnable {
        private Book book;
        private String query;

        public SearchSingleBook(Book book, String query) {
            this.book = book;
            this.query = query;
        }

        @Override
        public void run() {
            searchBook(book, query);
        }
    }

    /**
     * Runs on the main thread through mainHandler, so updateCounter is touched only there. Each
     * run counts one result, so the 3000th and 6000th results trigger checkMemoryUsage.
     */
    private class UpdateInnerPopupSearch implements Runnable {
        private InnerSearchInfoHolder holder;

        public UpdateInnerPopupSearch(InnerSearchInfoHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            ++updateCounter;
            // check memory every few thousand results
            if (updateCounter % updateInterval == 0) {
                checkMemoryUsage();
            }
            ((EpubViewerActivity) hostContext).addSearchResult(holder, updateCounter); // update popup
        }
    }

    /**
     * Example: a match at 10 with query length 4 and page length 50 makes start -20, which clamps
     * to 0. The first part is then [0,10) and the second is [14,44), since 14+30 = 44 fits within
     * 50. Ellipses are added even when a part reaches the page edge. The index must come from
     * indexOf so the second part's start stays inside the page.
     */
    private String[] buildSnippet(int searchResultIndex, String pageContent,
                                  String query) {
        int queryLength = query.length();

        int pageContentLength = pageContent.length();


        // where does the snippet with search result word should begin
        int snippetStartPoint = searchResultIndex - snippetLength;
        // where does first part should end == where search result word should start
        int firstPartEndPoint = searchResultIndex;
        // where second part should start == where should search result word end
        int secondSubstringStartPoint = searchResultIndex + queryLength;
        // where does the snippet should end
        int snippetEndPoint = secondSubstringStartPoint + snippetLength <= pageContentLength ? secondSubstringStartPoint
                + snippetLength
                : pageContentLength;

        // end index should be smaller than length of page content

        if (snippetStartPoint <= 0) {
            snippetStartPoint = 0;
        }

        String[] partitions = new String[2];
        partitions[0] = pageContent.substring(snippetStartPoint,
                firstPartEndPoint);
        partitions[1] = pageContent.substring(secondSubstringStartPoint,
                snippetEndPoint);

        partitions[0] = "..." + partitions[0];
        partitions[1] = partitions[1] + "...";
        return partitions;
    }

    /**
     * Runs on the search thread. Only the first result after a flush schedules the next flush, and
     * results added in the following second ride along with it. results, pendingResults and
     * resultCountView must already exist from showResultsPopup.
     */
    private synchronized void queueResult(SearchInfoHolder result) {
        pendingResults.add(result);
        if (updatePending) {
            updatePending = false;
            // Posting through the view runs the flush on the main thread, where the adapter and
            // the count view may be changed.
            resultCountView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The search thread queues under the same lock.
                    synchronized (Search.this) {
                        results.addAll(pendingResults);
                        pendingResults.clear();
                        adapter.notifyDataSetChanged();
                        resultCountView.setText(results.size() + " " + countFormat);
                        // Reset inside the lock, so the next result queued after this flush
                        // schedules a new one instead of waiting in pendingResults.
                        updatePending = true;
                    }
                }
            }, 1000);
        }
    }

    /**
     * cancel(true) interrupts the tasks' threads. Clearing searching stops the file search at the
     * next chapter, though the chapter in progress still queues its matches. This touches views,
     * so it must run on the main thread after showResultsPopup has set them.
     */
    public void cancelSearch() {
        allBooksTask.cancel(true);
        thisBookTask.cancel(true);
        searching = false;
        cancelView.setVisibility(View.INVISIBLE);
        loaderAnimation.stop();
        loaderView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each figure is in whole megabytes, since the long division truncates before Double wraps it.
     * The check trips when used memory exceeds 75% of the maximum heap. For example, with a 256 MB
     * maximum the limit is 192, so 200 allocated with 5 free (195 used) trips it. stopAllThreads
     * needs the executor created by searchThisBook.
     */
    public void checkMemoryUsage() {
        Double allocated = new Double(Runtime.getRuntime().totalMemory() / 1048576); // = 1024*1024
        Double available = new Double(Runtime.getRuntime().maxMemory() / 1048576);
        Double free = new Double(Runtime.getRuntime().freeMemory() / 1048576);
        Double used = new Double(allocated.doubleValue() - free.doubleValue());
        Double toBeFree = new Double(available.doubleValue() - ((available * 25) / 100));
        if (used > toBeFree) {
            stopAllThreads();
            Toast.makeText(hostContext, R.string.out_of_memory_warn,
                    Toast.LENGTH_SHORT).show();
            System.gc();
            System.gc();
        }

    }

    /**
     * bookPaths is set by SearchAllBookTask before this runs; once searching is false, the
     * remaining paths are passed over without being opened.
     */
    public void searchAllBooks() {
        for (String bookPath : bookPaths) {
            if (searching) {
                Log.i("searchAllBooks", "search in book: " + bookPath);
                searchBookFile(bookPath);
            }
        }

    }

    /**
     * stopped is checked only before each chapter, so a stop takes effect after the current
     * chapter's matches are posted. Nothing in this class clears stopped, so after stopAllThreads
     * this loop exits at once unless a caller resets the public field.
     */
    private void searchBook(Book book, String query) {
        for (int i = 0; i < book.getSpine().size() && !stopped; i++) {
            InputStream pageContentStream = book.fetch(Book.toResourceUri(book
                    .getSpine().get(i).getHref())).getData();

            String pageContent = readPageText(pageContentStream);
            int searchResultIndex = indexOfFrom(pageContent, query, 0);
            while (searchResultIndex >= 0) {
                String[] snippet = buildSnippet(searchResultIndex, pageContent, query);
                String chapterContent = snippet[0] + " " + query + " " + snippet[1];
                SpannableString chapterContentSpan = new SpannableString(chapterContent);
                // The highlight starts after snippet[0] and the space added after it, and covers
                // the query. For example, snippet[0] "...abc" (6 characters) with query "xy" gives
                // [7,9).
                chapterContentSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), snippet[0].length() + 1,
                        snippet[0].length() + 1 + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                InnerSearchInfoHolder result = new InnerSearchInfoHolder(chapterContentSpan, i);
                postResult(result);
                // Restarting one past the last match finds overlapping hits: "aa" in "aaa" is
                // found at 0 and at 1.
                searchResultIndex = indexOfFrom(pageContent, query, searchResultIndex + 1);
            } // end while loop for page content
        } // end for loop for page
    }

    /**
     * Returns quietly if opening the Book throws IOException. It searches for the static
     * searchTerm and queues each match with the book path, title, chapter href, span and a 1-based
     * count that restarts in every chapter.
     */
    public void searchBookFile(String bookFilePath) {
        Book book = null;
        try {
            book = new Book(bookFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (book == null) {
            return;
        }
        for (ManifestItem item : book.getSpine()) { // Chapters
            // continue rather than break, so after cancellation the remaining chapters are walked
            // but not read.
            if (!searching) continue;
            InputStream pageContentStream = book.fetch(Book.toResourceUri(item.getHref())).getData(); // Chapter content

            String pageContent = readPageText(pageContentStream);

            int count = 0;
            int searchResultIndex = indexOfFrom(pageContent, searchTerm, 0);
            while (searchResultIndex >= 0) {
                count++;
                String chapterContent;
                String[] snippet = buildSnippet(searchResultIndex, pageContent, searchTerm);
                chapterContent = snippet[0] + " " + searchTerm + " " + snippet[1];

                SpannableString chapterContentSpan = new SpannableString(
                        chapterContent);
                // Same highlight arithmetic as in searchBook, using searchTerm.
                chapterContentSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), snippet[0].length() + 1,
                        snippet[0].length() + 1 + searchTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                queueResult(new SearchInfoHolder(bookFilePath, book.getMetadata()
                        .getTitle(), item.getHref(),
                        chapterContentSpan, count));

                searchResultIndex = indexOfFrom(pageContent, searchTerm,
                        searchResultIndex + 1);
            }
        }
    }

    /**
     * shutdown lets the one submitted task finish while refusing new ones, and waitForTermination
     * waits on another thread, so this call returns at once. Each call creates a new executor,
     * replacing the one stopAllThreads acts on.
     */
    public void searchThisBook(Book book, String query) {
        Log.i("Search - searchThisBook", "searchThisBook");
        executor = Executors.newFixedThreadPool(1);
        executor.submit(new SearchSingleBook(book, query));
        executor.shutdown();
        waitForTermination();
    }

    /**
     * Expects the book address at [0] and a resource URI string at [1], as
     * SearchResultSelectListener builds them. FLAG_ACTIVITY_CLEAR_TOP clears any activities above
     * an EpubViewerActivity already in the task.
     */
    public void openResult(String[] selectedResult) {
        Intent intent = new Intent(context, EpubViewerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("book_address", selectedResult[0]);
        // the viewer opens the chapter whose href comes as last_page
        intent.putExtra("last_page", Book.toManifestHref(Uri.parse(selectedResult[1])));
        context.startActivity(intent);
    }

    /**
     * Setting stopped ends searchBook at its next chapter, and shutdownNow interrupts the running
     * task. The executor must have been created by searchThisBook, or this throws
     * NullPointerException.
     */
    public void stopAllThreads() {
        Log.w("Search - stopAllThread", "stopAllThread");
        stopped = true;
        executor.shutdownNow();
    }

    /**
     * Blocks a separate thread, not the caller, until the executor finishes, and retries the wait
     * after an interrupt. With requestCode 66 it then calls hideSearchProgress from that
     * background thread.
     */
    public void waitForTermination() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (!executor.isTerminated()) {
                    try {
                        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        Log.e("", e.getMessage().toString());
                    }
                }

                if (requestCode == 66) {
                    ((EpubViewerActivity) hostContext).hideSearchProgress();
                }

                System.gc();
            }
        }).start();
    }

    /**
     * A Handler runs posts in order, so the activity receives results in the order they were
     * found.
     */
    private void postResult(InnerSearchInfoHolder result) {
        mainHandler.post(new UpdateInnerPopupSearch(result));

    }

    /**
     * Returns -1 when the query does not occur at or after index. An empty query matches at every
     * index from 0 through the length, so a chapter of length n yields n+1 results.
     */
    private int indexOfFrom(String pageContent, String query, int index) {
        return pageContent.indexOf(query, index);
    }

    /**
     * Each call builds a fresh dialog and fresh results and pendingResults lists, replacing the
     * earlier ones. The adapter holds the same results list that the flush in queueResult appends
     * to, so notifyDataSetChanged shows the additions.
     */
    public void showResultsPopup(final int listItemOnClickType) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchDialog = new Dialog(
                        context,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth);
                searchDialog.setCancelable(true);
                searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                searchDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                searchDialog.setContentView(R.layout.popup_search_result);

                resultList = searchDialog.findViewById(R.id.search_result);
                loaderView = searchDialog.findViewById(R.id.doing_search_loader);
                loaderAnimation = (AnimationDrawable) loaderView.getBackground();
                resultCountView = searchDialog.findViewById(R.id.result_number);
                cancelView = searchDialog.findViewById(R.id.search_cancel);
                cancelView.setVisibility(View.VISIBLE);

                ImageButton close = searchDialog.findViewById(R.id.closeSearchDialog);
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelSearch();
                        searchDialog.dismiss();
                    }
                });
                // The close button cancels and dismisses, while this view only cancels and leaves
                // the dialog and its results open.
                cancelView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelSearch();
                    }
                });


                results = new ArrayList<>();
                pendingResults = new ArrayList<>();
                adapter = new SearchResultAdapter(context, results,
                        searchTerm);
                resultList.setAdapter(adapter);
                resultList.setItemsCanFocus(true);
                resultList
                        .setOnItemClickListener(new SearchResultSelectListener(listItemOnClickType));

                TextView textView = searchDialog
                        .findViewById(R.id.searchResultText);
                textView.setText(context.getResources().getString(R.string.search_for) + " " + searchTerm);

                setLoadingVisible(true);

                searchDialog.show();

            }
        });
    }

    /**
     * Posts through loaderView, so any thread may call it. Starting is skipped while the animation
     * already runs, and the stop-then-hide branch always runs.
     */
    public void setLoadingVisible(final boolean visible) {
        loaderView.post(new Runnable() {

            @Override
            public void run() {
                if (visible) {
                    if (!loaderAnimation.isRunning()) {
                        loaderView.setVisibility(View.VISIBLE);
                        loaderAnimation.start();
                    }
                } else {
                    loaderAnimation.stop();
                    loaderView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public class SearchResultSelectListener implements
            AdapterView.OnItemClickListener {

        int clickType;

        public SearchResultSelectListener(int clickType) {
            super();
            this.clickType = clickType;
        }

        /**
         * Dismisses the dialog, then passes openResult the clicked result's book id and the
         * resource URI form of its path as the two-element array it reads.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            String selectedResult[] = new String[]{
                    results.get(position).getBookId(),
                    Book.toResourceUri(results.get(position).getBookPath()).toString()};

            searchDialog.dismiss();

            openResult(selectedResult);

        }
    }

    /**
     * Searches every path passed to execute on the task's background thread.
     */
    private class SearchAllBookTask extends
            AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... paths) {
            // Stored in the field because searchAllBooks reads bookPaths instead of taking a
            // parameter.
            bookPaths = paths;
            searchAllBooks();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // After cancel, AsyncTask calls onCancelled instead of this method, which is why
            // cancelSearch hides the loader and the cancel view itself.
            setLoadingVisible(false);
            cancelView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
            searching = true;
            searchMode = 2;
            // As in the single-book task, the popup is built at once here on the main thread, so
            // queueResult finds its lists during doInBackground.
            showResultsPopup(2);
        }
    }
}
