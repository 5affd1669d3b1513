package com.zaldavel.fineepublib.interfaces;

public interface EpubScrollListener {

    /**
     * The page was scrolled; offset is the new vertical scroll position in pixels.
     */
    void onScroll(int offset);
}
