/*
 * Names the three starter tabs and gives each an integer code equal to its tab position; fromCode
 * scans all values and falls back to Books for a code with no match, such as 3 or -1.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed;

public enum TabStarterFragmentType {
    Books(0),
    Indexes(1),
    Favorites(2);

    private final int code;


    TabStarterFragmentType(int code) {
        this.code = code;
    }

    public static TabStarterFragmentType fromCode(int code) {
        for (TabStarterFragmentType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return Books;
    }

    public int getCode() {
        return this.code;
    }
}
