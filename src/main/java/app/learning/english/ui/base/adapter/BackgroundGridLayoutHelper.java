/*
 * Grid section of vlayout whose background view gets one drawable resource. Each call to
 * setBackgroundResource creates and installs a new Background listener, which sets no corner
 * radii.
 */
package app.learning.english.ui.base.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * Grid section drawn over one background resource that spans all its cells.
 */
public class BackgroundGridLayoutHelper extends GridLayoutHelper {

    public BackgroundGridLayoutHelper(int spanCount) {
        super(spanCount);
    }

    public void setBackgroundResource(int resId) {
        BackgroundLayoutHelper.Background background = new BackgroundLayoutHelper.Background();
        background.resId = resId;
        setLayoutViewBindListener(background);
    }
}
