package com.zaldavel.domain.entity;

public enum FontStyle {
    Normal("normal"), Italic("italic"), Bold("bold");
    private final String fontStyle;

    FontStyle(String style) {
        this.fontStyle = style;
    }

    /**
     * Exact, case-sensitive match against the stored key; null returns false.
     */
    public boolean equalsName(String otherName) {
        return otherName != null && fontStyle.equals(otherName);
    }

    public String toString() {
        return fontStyle;
    }
}
