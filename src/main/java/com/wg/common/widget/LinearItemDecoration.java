/*
 * Adds spacing around list items by adapter position: the first item uses its own left edge, the
 * others horizontalSpace, and every item gets horizontalSpace on the right. The vertical gap is
 * split in halves between neighbours, with a full gap at the outer ends.
 */
package com.wg.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace = 0;
    private int horizontalSpace = 0;
    private int leftEdge = 0;
    private boolean includeTop = false;

    public LinearItemDecoration( int horizontal, int vertical, boolean includeTop, int eageLeft) {
        this.horizontalSpace = horizontal;
        this.verticalSpace = vertical;
        this.includeTop = includeTop;
        this.leftEdge = eageLeft;
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent,  RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Only the first item uses leftEdge on its left; all later items use horizontalSpace.
        if (pos == 0) {
            outRect.left = leftEdge;
        } else {
            outRect.left = horizontalSpace;
        }
        outRect.right = horizontalSpace;

        if (pos == 0) {
            // When includeTop is true the first item's top offset is left unset; when false it
            // gets the full vertical gap.
            if (!includeTop) {
                outRect.top = verticalSpace;
            }
        } else {
            // With verticalSpace 20, each neighbour adds 10, giving a 20 gap between items; a full
            // 20 is used above the first item (when includeTop is false) and below the last.
            outRect.top = verticalSpace / 2;
        }

        // Reads the adapter's count on each call to find the last item, which gets the full bottom
        // gap.
        if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = verticalSpace;
        } else {
            outRect.bottom = verticalSpace / 2;
        }
    }
}
