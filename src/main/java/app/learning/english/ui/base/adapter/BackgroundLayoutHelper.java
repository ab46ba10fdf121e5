/*
 * Linear vlayout section whose background view is bound through one shared Background listener.
 * Each time vlayout binds that view, the listener applies the resource and, for shape drawables,
 * the corner radii.
 */
package app.learning.english.ui.base.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * Vertical list section drawn over one background resource that spans all its rows.
 */
public class BackgroundLayoutHelper extends LinearLayoutHelper {

    /**
     * There is one instance per helper, so a setRadii call made after setBackgroundResource still
     * reaches the listener that was installed.
     */
    private final Background background = new Background();

    public void setBackgroundResource(int resId) {
        background.resId = resId;
        setLayoutViewBindListener(background);
    }

    /**
     * Corner radii in pixels, applied when the background resource is a shape drawable.
     */
    public void setRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // GradientDrawable takes eight values, an x and y radius for each corner in this order.
        // For example, setRadii(8, 8, 0, 0) rounds only the top two corners.
        background.radii = new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    /**
     * Sets the resource on the view vlayout places behind a section's rows.
     */
    static class Background implements BaseLayoutHelper.LayoutViewBindListener {
        int resId;
        float[] radii;

        @Override
        public void onBind(View layoutView, BaseLayoutHelper helper) {
            layoutView.setBackgroundResource(resId);
            Drawable drawable = layoutView.getBackground();
            // Radii apply only to shape drawables. mutate() gives this view its own copy of the
            // drawable's state, so other views that use the same resource keep their corners.
            if (radii != null && drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable.mutate()).setCornerRadii(radii);
            }
        }
    }
}
