package com.zaldavel.fineepublib.epubviewer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view the old viewer creates for its books (EPUB 3 as well as EPUB 2): Book reads both
 * through their package document and NCX, so it shows them as EpubWebView does.
 */
public class EpubWebView30 extends EpubWebView {

    public EpubWebView30(Context context) {
        super(context);
    }

    public EpubWebView30(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
