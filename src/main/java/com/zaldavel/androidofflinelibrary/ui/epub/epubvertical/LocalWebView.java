package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import android.content.Context;

import com.zaldavel.fineepublib.epubviewer.jsepub.webview.BaseWebView;

/**
 * The web view of one page of the vertical reader.
 */
public class LocalWebView extends BaseWebView {

    public LocalWebView(Context context) {
        super(context);
    }
}
