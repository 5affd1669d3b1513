/*
 * Orders five line heights by ordinal and steps through them with next and prev, which stop at the
 * ends instead of wrapping around. toString and equalsName use each constant's string key.
 */
package com.zaldavel.domain.entity;

public enum LineHeight {
    LineHeight1("lineHeight1"), LineHeight2("lineHeight2"),
    LineHeight3("lineHeight3"), LineHeight4("lineHeight4"),
    LineHeight5("lineHeight5");
    /**
     * Cached once, because values() builds a new array on every call.
     */
    private static LineHeight[] vals = values();
    private final String name;

    LineHeight(String name) {
        this.name = name;
    }

    public LineHeight next() {
        // LineHeight5.next() stays LineHeight5.
        if (ordinal() + 1 >= vals.length) {
            return vals[vals.length - 1];
        }
        return vals[(ordinal() + 1) % vals.length];
    }

    public LineHeight prev() {
        // Both LineHeight1 and LineHeight2 give LineHeight1.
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
