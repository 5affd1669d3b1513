package com.zaldavel.androidofflinelibrary.util;

public class StringUtil {

    /**
     * Null text throws; the result always has the same length as the input.
     */
    public static String normalizePersianChars(String text){
        //Replacing Persian keheh and yeh with their Arabic forms
        return text
                .replace("\u06a9","\u0643")
                .replace("\u06cc","\u064a");
    }

}
