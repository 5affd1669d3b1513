package com.zaldavel.fineepublib.interfaces;

/**
 * Progress of EpubWebView: loading, the chapter shown among the book's chapters, and the edges of
 * the page. Where the slider and the old viewer name one event differently, the newer name's
 * default passes it on under the older one (see EpubListener).
 */
public interface EpubProgressListener {

    /**
     * Loading progress of the chapter, 0 to 100.
     */
    default void onProgressChanged(int progress) {
    }

    /**
     * The chapter shown: its zero-based index in the spine, and the number of chapters.
     */
    default void onPageChanged(int page, int pageCount) {
        onProgressUpdate(page, pageCount);
    }

    default void onProgressUpdate(int position, int totalPages) {
    }

    /**
     * A book was set: the zero-based index of its last chapter.
     */
    default void onPageCountChanged(int lastPage) {
    }

    default void onPageTopReached() {
    }

    default void onPageBottomReached() {
    }

    /**
     * A chapter started loading.
     */
    default void showLoadingIndicator() {
    }

    /**
     * The chapter finished loading.
     */
    default void hideLoadingIndicator() {
    }

    /**
     * Loading failed.
     */
    default void forceHideLoadingIndicator() {
    }
}
