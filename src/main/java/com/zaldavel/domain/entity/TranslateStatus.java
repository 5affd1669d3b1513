/*
 * Show and Hide are keyed as "showTranslate" and "hideTranslate", which differ from DisplayText's
 * keys. equalsName matches exactly and rejects null.
 */
package com.zaldavel.domain.entity;

public enum TranslateStatus {
    Show("showTranslate"), Hide("hideTranslate");

    private final String name;

    TranslateStatus(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return otherName != null && name.equals(otherName);
    }

    public String toString() {
        return name;
    }
}
