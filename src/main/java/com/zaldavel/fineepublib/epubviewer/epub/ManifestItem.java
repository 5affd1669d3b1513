/*
 * One manifest entry, holding a resolved href, an id and a media type. It is built either from SAX
 * attributes during parsing or read back from a Parcel.
 */
package com.zaldavel.fineepublib.epubviewer.epub;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldavel.fineepublib.epubviewer.HrefResolver;

import org.xml.sax.Attributes;

public class ManifestItem implements Parcelable {

    private String href;
    private String id;
    private String mediaType;

    /**
     * Attributes.getValue returns null for a missing attribute. The raw href goes through the
     * resolver so that it is stored relative to the book root rather than to the package file.
     */
    public ManifestItem(Attributes attr, HrefResolver hrefResolver) {
        this.href = hrefResolver.resolve(attr.getValue("href"));
        this.id = attr.getValue("id");
        this.mediaType = attr.getValue("media-type");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes href, id and mediaType in this order, which the Parcel constructor reads back in the
     * same order.
     */
    public void writeToParcel(Parcel out, int flag) {
        out.writeString(this.href);
        out.writeString(this.id);
        out.writeString(this.mediaType);
    }

    public String getHref() {
        return this.href;
    }

    public String getId() {
        return this.id;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public static final Parcelable.Creator<ManifestItem> CREATOR = new Parcelable.Creator<ManifestItem>() {
        public ManifestItem createFromParcel(Parcel in) {
            return new ManifestItem(in);
        }

        public ManifestItem[] newArray(int size) {
            return new ManifestItem[size];
        }
    };

    /**
     * The href was already resolved before it was written, so it is not resolved again here.
     */
    public ManifestItem(Parcel in) {
        this.href = in.readString();
        this.id = in.readString();
        this.mediaType = in.readString();
    }
}
