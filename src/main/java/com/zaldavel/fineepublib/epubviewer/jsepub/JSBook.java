package com.zaldavel.fineepublib.epubviewer.jsepub;

import android.text.TextUtils;

import com.zaldavel.fineepublib.epubviewer.epub.Book;

import java.io.IOException;

/**
 * The Book of the readers that show chapters as pages of their own (BaseWebView). Each chapter
 * that readContent gives links the stylesheets and the script given here, written relative to the
 * chapter (e.g. "../css/ZaldavelStyle22.css"); a file the book lacks is served from the app's
 * assets by the same path.
 */
public class JSBook extends Book {

    private String cssHref;
    private String scriptHref;
    private String extraCssHref;

    public JSBook(String fileName) throws IOException {
        this(fileName, null, null, null);
    }

    /**
     * Each href may be null, for no such link.
     */
    public JSBook(String fileName, String cssHref, String scriptHref, String extraCssHref) throws IOException {
        super(fileName);
        this.cssHref = cssHref;
        this.scriptHref = scriptHref;
        this.extraCssHref = extraCssHref;
    }

    @Override
    protected String getHeadLinks() {
        StringBuilder links = new StringBuilder();
        for (String href : new String[]{cssHref, extraCssHref}) {
            if (href != null) {
                links.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
                        .append(TextUtils.htmlEncode(href)).append("\"/>");
            }
        }
        if (scriptHref != null) {
            links.append("<script src=\"").append(TextUtils.htmlEncode(scriptHref)).append("\"></script>");
        }
        return links.toString();
    }
}
