/*
 * A ViewPager whose swiping can be switched off and whose one-argument page changes can be made
 * unanimated, with edge overscroll disabled.
 */
package com.app.learning.english.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止滑动的viewPager
 */
public class LearnViewPager extends ViewPager {

    //是否可以横向滑动
    private boolean scrollable = true;
    //横向滑动是否有动画效果
    private boolean scrollWithAnim = true;

    public LearnViewPager(Context context) {
        this(context, null);
    }

    public LearnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With scrollable false, the && skips super, so the pager ignores the gesture and returns
        // false. If super throws IllegalArgumentException, result keeps its preset value, which is
        // scrollable.
        boolean result = scrollable;
        try {
            result = scrollable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gated the same way as interception: it returns false without calling super when swiping
        // is off.
        boolean result = scrollable;
        try {
            result = scrollable && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setCurrentItem(int item) {

        // Only this one-argument form uses scrollWithAnim. setCurrentItem(item, smooth) is not
        // overridden, so it follows the flag passed to it.
        super.setCurrentItem(item, scrollWithAnim);
    }

    /**
     * 设置横向滑动时候是否存在动画
     */
    public void setScrollWithAnim(boolean scrollWithAnim) {
        this.scrollWithAnim = scrollWithAnim;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
