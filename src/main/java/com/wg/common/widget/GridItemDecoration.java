/*
 * Sets the spacing around each grid cell from its adapter position, sharing spacing among the
 * columns so every column gets the same total horizontal offset. With includeEdge the outer left
 * and right edges, the first row's top and every row's bottom get spacing; without it only the
 * gaps between cells do.
 */
package com.wg.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topMargin = -1;
    private boolean includeEdge = true;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent,  RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);

        // The column is taken from the position, which holds only while every item occupies a
        // single span.
        int column = pos % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, column 2 gets 10 and 30, so each column loses 40 in total.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (pos < spanCount) {
                // topMargin is -1 unless changed; any value of -1 or below falls back to spacing.
                if (topMargin <= -1) {
                    outRect.top = spacing;
                } else {
                    outRect.top = topMargin;
                }
            }
            outRect.bottom = spacing;
        } else {
            // With spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1 gets 10
            // and 10, column 2 gets 20 and 0, so the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row gets no top offset here, and no bottom offset is set in this branch.
            if (pos >= spanCount)
                if (topMargin <= -1) {
                    outRect.top = spacing;
                } else {
                    outRect.top = topMargin;
                }
        }
    }
}
