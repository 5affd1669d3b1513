/*
 * Maps two constants to string keys. toString returns the key, and equalsName tests for an exact,
 * case-sensitive match, with null giving false.
 */
package com.zaldavel.domain.entity;

public enum DisplayErab {
    ShowErab("showErab"), HideErab("hideErab");
    private final String displayErab;

    DisplayErab(String text) {
        this.displayErab = text;
    }

    public boolean equalsName(String otherName) {
        return otherName != null && displayErab.equals(otherName);
    }

    public String toString() {
        return displayErab;
    }
}
