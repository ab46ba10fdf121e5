/*
 * Shrinks an activity's content view to the visible window area when the soft keyboard covers more
 * than a quarter of the screen, and restores full height otherwise. attach creates an instance
 * whose layout listener calls resize on every layout pass. resize measures the visible frame and
 * changes the height only when that measurement differs from the last one.
 */
package app.ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private View contentView;
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int previousHeight;
    private FrameLayout.LayoutParams contentParams;

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout set by setContentView, so attach
        // must run after that call.
        contentView = content.getChildAt(0);
        // The listener is never removed, so the instance lives as long as the view tree.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
        // The parent is the content FrameLayout, so the cast to FrameLayout.LayoutParams holds.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 可见高度变化时调整内容高度；被遮挡部分超过根视图高度的四分之一时视为键盘弹出
     */
    private void resize() {
        int currentHeight = computeVisibleHeight();
        if (currentHeight != previousHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int detla = rootHeight - currentHeight;
            // With a root of 2000 and a visible height of 1200, detla is 800, which is more than
            // 500, so the height becomes 1200. With a visible height of 1900, detla is 100, so the
            // height becomes 2000.
            if (detla > rootHeight / 4) {
                contentParams.height = rootHeight - detla;
            } else {
                contentParams.height = rootHeight;
            }
            // The new height takes effect only after a layout request. The layout pass that
            // follows calls resize again, and the unchanged measurement skips the branch.
            contentView.requestLayout();
            previousHeight = currentHeight;
        }
    }

    /**
     * 创建SoftKeyboardResizer
     */
    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    /**
     * 计算当前界面可见的高度(去除键盘)
     */
    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame leaves out the areas that system windows such as the keyboard cover.
        return rect.bottom - rect.top;
    }
}
