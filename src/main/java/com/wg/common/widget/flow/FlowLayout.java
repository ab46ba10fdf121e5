/*
 * Wrapping row layout fed by a FlowAdapter. setAdapter rebuilds every child at once; onMeasure and
 * onLayout walk the children with the same wrap rule, opening a line for the first child and
 * whenever the next one would pass the inner width, and both stop placing children once maxLines
 * lines are full, so measured size and placement agree.
 */
package com.wg.common.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its items out left to right, starting a new line when one does not fit; lines past
 * maxLines are not shown.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Unlimited by default; 0 hides every child, and a negative value never equals the line count,
     * so it also means unlimited.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public <T> void setAdapter(final FlowAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final T data = adapter.getItem(i);
            // Inflated against this view without attaching, so its XML margins become
            // MarginLayoutParams from generateLayoutParams before addView.
            View item = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(i, data), this, false);
            adapter.convert(new FlowAdapter.ViewHolder(item), i, data);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.onItemSelected(position, data);
                }
            });
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width never wraps, so everything goes on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 0, x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Margins count in each child's measure; the 0 used space lets every child take the
            // full inner width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens line one; later ones wrap when x plus their width would
            // pass maxWidth, e.g. with 100 px inside, widths 60 then 50 wrap because 110 > 100.
            if (lines == 0 || x + w > maxWidth) {
                // With the limit reached the loop stops, so later children add nothing to the
                // size.
                if (lines == maxLines) {
                    break;
                }
                lines++;
                // Opening a line adds the finished line's height; the last line is added after the
                // loop.
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 0, x = 0, y = getPaddingTop(), lineHeight = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (!full && (lines == 0 || x + w > maxWidth)) {
                // full stays true once set, so every later child is hidden too.
                full = lines == maxLines;
                if (!full) {
                    lines++;
                    y += lineHeight;
                    x = 0;
                    lineHeight = 0;
                }
            }
            if (full) {
                // Children past maxLines get zero size at the origin instead of being removed.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
