/*
 * Names font choices by string key. toString returns the key, and equalsName tests for an exact,
 * case-sensitive match, giving false for null.
 */
package com.zaldavel.domain.entity;

public enum FontName {
    /**
     * Keys for fontName1 to fontName10 drop the "Name" part, so fontName3 is stored and printed as
     * "font3".
     */
    None(""), fontName1("font1"), fontName2("font2"), fontName3("font3"), fontName4("font4"),
    fontName5("font5"), fontName6("font6"), fontName7("font7"), fontName8("font8"),
    fontName9("font9"), fontName10("font10"), Vazir("vazir"), Nazanin("nazanin"),
    DroidKufi("droidkufi"), NormalAR("NormalAR"),NormalAR2("NormalAR2"),
    NormalFA("NormalFA"),NormalFA2("NormalFA2"), NormalEN("NormalEN"),NormalEN2("NormalEN2"),
    HeadingAR("HeadingAR"),HeadingAR2("HeadingAR2"), HeadingFA("HeadingFA"),HeadingFA2("HeadingFA2"),
    HeadingEN("HeadingEN"),HeadingEN2("HeadingEN2"), Symbols("Symbols"),Symbols2("Symbols2"),
    Hadith("Hadith"),Hadith2("Hadith2"), Qoran("Qoran"),Qoran2("Qoran2"),
    Special("Special"),Special2("Special2");

    private final String name;

    FontName(String name) {
        this.name = name;
    }

    /**
     * Matching is on the whole string: "vazir" matches Vazir, but "Vazir" matches nothing, and
     * "NormalAR" never matches NormalAR2.
     */
    public boolean equalsName(String otherName) {
        return otherName != null && name.equals(otherName);
    }

    public String toString() {
        return name;
    }
}
