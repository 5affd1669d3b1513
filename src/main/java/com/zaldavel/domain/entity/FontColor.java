/*
 * Names seven colour choices by string key, which toString returns. equalsName compares a string
 * to the key exactly, so "Blackcss" matches nothing and null gives false.
 */
package com.zaldavel.domain.entity;

public enum FontColor {
    Default("defaultcss"), Black("blackcss"), Green("greencss"),
    Grey("greycss"), Blue("bluecss"), Red("redcss"), White("whitecss");
    private final String colorName;

    FontColor(String colorName) {
        this.colorName = colorName;
    }

    public boolean equalsName(String otherName) {
        return otherName != null && colorName.equals(otherName);
    }

    public String toString() {
        return colorName;
    }
}
