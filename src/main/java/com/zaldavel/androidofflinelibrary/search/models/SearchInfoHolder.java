/*
 * Carries one search hit across books as a Parcelable, so it can travel in Intents or Bundles: the
 * book id, name, file path, page number and highlighted excerpt. writeToParcel writes the three
 * strings, then the page number, then the styled text. The private Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order.
 */
package com.zaldavel.androidofflinelibrary.search.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

public class SearchInfoHolder implements Parcelable {
    public static final Parcelable.Creator<SearchInfoHolder> CREATOR = new Parcelable.Creator<SearchInfoHolder>() {
        public SearchInfoHolder createFromParcel(Parcel parcel) {
            return new SearchInfoHolder(parcel);
        }

        public SearchInfoHolder[] newArray(int size) {
            return new SearchInfoHolder[size];
        }
    };
    private String bookId;
    private String bookName;
    private String bookPath;
    private SpannableString highlightedText;
    private int pageNumber;

    /**
     * Field order must mirror writeToParcel; reading in any other order would put values in the
     * wrong fields or misread the span data.
     */
    private SearchInfoHolder(Parcel parcel) {
        this.bookId = parcel.readString();
        this.bookName = parcel.readString();
        this.bookPath = parcel.readString();
        this.pageNumber = parcel.readInt();
        this.highlightedText = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    public SearchInfoHolder(String bookId, String bookName, String bookPath, SpannableString highlightedText, int pageNumber) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookPath = bookPath;
        this.highlightedText = highlightedText;
        this.pageNumber = pageNumber;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.bookId);
        parcel.writeString(this.bookName);
        parcel.writeString(this.bookPath);
        parcel.writeInt(this.pageNumber);
        // Unlike writeString, TextUtils.writeToParcel also writes the text's parcelable spans, so
        // the highlight survives the trip.
        TextUtils.writeToParcel(this.highlightedText, parcel, flags);
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public String getBookPath() {
        return this.bookPath;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public SpannableString getHighlightedText() {
        return this.highlightedText;
    }
}
