/*
 * Three style settings keyed by strings. toString returns the key, and equalsName tests for an
 * exact, case-sensitive match, giving false for null.
 */
package com.zaldavel.domain.entity;

public enum LanguageStyleSetting {
    France("france"), Arabic("arabic"), Pronunciation("pronunciation");
    private final String languageStyleSetting;

    LanguageStyleSetting(String text) {
        this.languageStyleSetting = text;
    }

    public boolean equalsName(String otherName) {
        return otherName != null && languageStyleSetting.equals(otherName);
    }

    public String toString() {
        return languageStyleSetting;
    }
}
