package com.zaldavel.fineepublib.epubviewer;

import java.io.InputStream;

/**
 * One resource read out of a book: its bytes and its MIME type.
 */
public class ResourceResponse {

    private String mimeType;
    private InputStream data;

    public ResourceResponse(String mimeType, InputStream data) {
        this.mimeType = mimeType;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getData() {
        return data;
    }
}
