package com.zaldavel.fineepublib.epubviewer.epub;

/**
 * One {@code <meta name="..." content="..."/>} entry of the OPF metadata, e.g. the cover's
 * manifest id.
 */
public class MetadataItem {

    private String name;
    private String content;

    public MetadataItem(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
