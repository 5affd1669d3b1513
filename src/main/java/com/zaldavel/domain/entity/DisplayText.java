/*
 * Pairs Show and Hide with string keys. toString gives the key, and equalsName tests for an exact,
 * case-sensitive match, giving false for null.
 */
package com.zaldavel.domain.entity;

public enum DisplayText {
    Show("showTxt"), Hide("hideTxt");
    private final String displayText;

    DisplayText(String text) {
        this.displayText = text;
    }

    public boolean equalsName(String otherName) {
        return otherName != null && displayText.equals(otherName);
    }

    public String toString() {
        return displayText;
    }
}
