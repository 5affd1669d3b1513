/*
 * Orders five text sizes by ordinal and steps through them with next and prev, which stop at the
 * ends instead of wrapping around. toString and equalsName use each constant's string key.
 */
package com.zaldavel.domain.entity;

public enum FontSize {
    TextSizeOne("textSizeOne"), TextSizeTwo("textSizeTwo"),
    TextSizeThree("textSizeThree"), TextSizeFour("textSizeFour"),
    TextSizeFive("textSizeFive");
    /**
     * Cached once, because values() builds a new array on every call.
     */
    private static FontSize[] vals = values();
    private final String name;

    FontSize(String name) {
        this.name = name;
    }

    public FontSize next() {
        // TextSizeFive.next() stays TextSizeFive.
        if (ordinal() + 1 >= vals.length) {
            return vals[vals.length - 1];
        }
        return vals[(ordinal() + 1) % vals.length];
    }

    public FontSize prev() {
        // Both TextSizeOne and TextSizeTwo give TextSizeOne.
        if (ordinal() - 1 <= 0) {
            return vals[0];
        }
        return vals[(ordinal() - 1) % vals.length];
    }

    public boolean equalsName(String otherName) {
        return otherName != null && name.equals(otherName);
    }

    public String toString() {
        return name;
    }
}
