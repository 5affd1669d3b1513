package com.zaldavel.fineepublib.interfaces;

/**
 * Page turns asked for by a fling on EpubWebView. Each returns whether it turned the page. The
 * book reads right to left: a fling to the right goes forward.
 */
public interface EpubSwipeListener {

    boolean goNextHorizontal();

    boolean goPreviousHorizontal();

    /**
     * A fling up at the bottom of the page.
     */
    boolean goNextVertical();

    /**
     * A fling down at the top of the page.
     */
    boolean goPreviousVertical();
}
