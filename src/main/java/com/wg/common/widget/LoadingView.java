/*
 * Built only in code, since it lacks the (Context, AttributeSet) constructor that layout inflation
 * needs.
 */
package com.wg.common.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinning indicator of the loading page.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
