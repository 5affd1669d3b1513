package com.zaldavel.domain.entity;

/**
 * toString gives the CSS class that BookPref.getClasses() adds; None adds none.
 */
public enum ReaderColor {
    None("");

    private final String colorName;

    ReaderColor(String colorName) {
        this.colorName = colorName;
    }

    public String toString() {
        return colorName;
    }
}
