/*
 * Sets its typeface once, at construction, from the shared TypefaceUtil singleton, so any layout
 * using this view gets the UI font with no other code.
 */
package com.zaldavel.commonlibraries.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldavel.commonlibraries.util.assets.TypefaceUtil;

/**
 * Text view in the app's UI font, drawn bold.
 */
public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Typeface.BOLD asks for the bold style of that font; Android fakes bold when the font has
        // no bold face.
        setTypeface(TypefaceUtil.getInstance().getUiTypeface(context), Typeface.BOLD);
    }
}
