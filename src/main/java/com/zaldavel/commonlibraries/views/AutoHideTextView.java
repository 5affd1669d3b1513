/*
 * Text view that starts GONE and becomes VISIBLE once setText(String) is called; calls typed as
 * CharSequence reach the parent overload and leave it hidden.
 */
package com.zaldavel.commonlibraries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoHideTextView extends TextViewNormal {

    public AutoHideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideInitially();
    }

    private void hideInitially(){
        setVisibility(View.GONE);
    }

    public void setText(String text) {
        setVisibility(View.VISIBLE);
        super.setText(text);
    }
}
