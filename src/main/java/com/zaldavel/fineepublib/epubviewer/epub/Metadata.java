/*
 * A mutable holder for book metadata: single string fields set one by one during parsing, plus a
 * list of generic items that is searched for the cover.
 */
package com.zaldavel.fineepublib.epubviewer.epub;

import java.util.ArrayList;

public class Metadata {

    private ArrayList<MetadataItem> items = new ArrayList<>();
    private String creator;
    private String publisher;
    private String language;
    private String identifier;
    private String title;

    public String getCreator() {
        return creator;
    }

    public String getTitle() {
        return title;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the content of the first item whose name equals "cover", ignoring case. Items with a
     * null name are skipped. The result is null when no item matches.
     */
    public String getCoverHref() {
        for (MetadataItem item : items) {
            if (item.getName() != null && item.getName().equalsIgnoreCase("cover")) {
                return item.getContent();
            }
        }
        return null;
    }

    public void addItem(MetadataItem item) {
        items.add(item);
    }

    /**
     * Only the item list is emptied. Creator, title and the other string fields keep their values.
     */
    public void clearItems() {
        items.clear();
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
