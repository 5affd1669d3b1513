package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stands for SpinKitView of Android-SpinKit (com.github.ybq.android.spinkit), the animated loading
 * indicator. That library is not served by a registry, so this is a stand-in: a plain
 * indeterminate ProgressBar, with the constructors that code and layouts use.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
