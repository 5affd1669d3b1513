/*
 * Sets its typeface once, at construction, to the UI font from the shared TypefaceUtil singleton.
 */
package com.zaldavel.commonlibraries.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldavel.commonlibraries.util.assets.TypefaceUtil;

/**
 * Text view in the app's regular UI font.
 */
public class TextViewNormal extends AppCompatTextView {

    public TextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has read the XML attributes, so the UI font replaces any typeface
        // the layout set.
        setTypeface(TypefaceUtil.getInstance().getUiTypeface(context));
    }
}
