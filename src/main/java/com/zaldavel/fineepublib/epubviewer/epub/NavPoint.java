/*
 * One table-of-contents entry, holding a play order, a label, a target href and a nesting depth.
 * The target splits into a resource URI and a '#' fragment. Only the play order, label and content
 * are written to a Parcel, so an entry read back from a Parcel has depth 0.
 */
package com.zaldavel.fineepublib.epubviewer.epub;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class NavPoint implements Parcelable {

    private int playOrder;
    private String navLabel;
    private String content;
    private int depth;
    private int parentId;

    /**
     * Integer.parseInt throws NumberFormatException if the playOrder attribute is missing or not
     * numeric.
     */
    public NavPoint(String playOrderStr) {
        this.playOrder = Integer.parseInt(playOrderStr);
    }

    /**
     * The part before the first '#' is passed to Book.toResourceUri, so "text/ch1.xhtml#s2"
     * becomes "text/ch1.xhtml". Because the test is hashPos > 0, content that starts with '#' is
     * kept whole. Content must be set before this is called.
     */
    public Uri getContentUri() {
        int hashPos = content.indexOf('#');
        String baseUrl = hashPos > 0 ? content.substring(0, hashPos) : content;
        return Book.toResourceUri(baseUrl);
    }

    /**
     * The '#' is kept, so "text/ch1.xhtml#s2" gives "#s2". The result is null when there is no '#'
     * or when '#' is the first character.
     */
    public String getFragment() {
        int hashPos = content.indexOf('#');
        return hashPos > 0 ? content.substring(hashPos, content.length()) : null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(this.playOrder);
        out.writeString(this.navLabel);
        out.writeString(this.content);
    }

    public static final Parcelable.Creator<NavPoint> CREATOR = new Parcelable.Creator<NavPoint>() {
        public NavPoint createFromParcel(Parcel in) {
            return new NavPoint(in);
        }

        public NavPoint[] newArray(int size) {
            return new NavPoint[size];
        }
    };

    /**
     * Reads the fields in the same order that writeToParcel wrote them. Depth is left at 0.
     */
    public NavPoint(Parcel in) {
        this.playOrder = in.readInt();
        this.navLabel = in.readString();
        this.content = in.readString();
    }

    public String getContent() {
        return this.content;
    }

    public int getDepth() {
        return this.depth;
    }

    public String getNavLabel() {
        return this.navLabel;
    }

    public int getPlayOrder() {
        return this.playOrder;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setNavLabel(String navLabel) {
        this.navLabel = navLabel;
    }

    public String toString() {
        return "NavPoint{mPlayOrder=" + playOrder + ", depth=" + depth +
                ", parentId=" + parentId + ", mNavLabel='" + navLabel + '\'' +
                ", mContent='" + content + '\'' + '}';
    }
}
