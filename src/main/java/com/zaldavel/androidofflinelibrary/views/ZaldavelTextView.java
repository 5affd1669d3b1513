/*
 * Text view that sets its typeface at inflation from a font asset path given as an XML attribute,
 * loading the font through TypefaceUtil's shared cache.
 */
package com.zaldavel.androidofflinelibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldavel.androidofflinelibrary.R$styleable;
import com.zaldavel.commonlibraries.util.assets.TypefaceUtil;

public class ZaldavelTextView extends AppCompatTextView {


    public ZaldavelTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs){
        // Index 0 is the first attribute declared in the ZaldavelTextView styleable.
        TypedArray tArr = context.obtainStyledAttributes(attrs, R$styleable.ZaldavelTextView);
        String fontPath = tArr.getString(0);
        if(fontPath == null)
            fontPath = "uifonts/IRANSansMobile.ttf";
        setTypeface(TypefaceUtil.getInstance().loadTypeface(context,fontPath));

        // Recycled right after the single read, because TypedArray instances are pooled.
        tArr.recycle();

    }
}
