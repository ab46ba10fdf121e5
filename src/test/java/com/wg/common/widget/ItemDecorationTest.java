/*
 * Checks the spacing that GridItemDecoration and LinearItemDecoration put around RecyclerView
 * items. layOut hosts a RecyclerView with the given manager and decoration in a Robolectric
 * activity, gives it four 60 by 40 items and lays it out at 600 by 1000. offsets then reads the
 * insets the layout manager recorded for one child. Each test compares those insets, printed as
 * left, top, right, bottom, with what it expects.
 */
package com.wg.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {

    private RecyclerView layOut(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(decoration);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(60, 40));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        activity.setContentView(rv);
        // Measuring and laying out by hand runs the layout pass, which adds the children and asks
        // the decoration for their insets; before that pass there are no children, and getChildAt
        // gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 1000);
        return rv;
    }

    /** left, top, right, bottom offsets of the item at position */
    private static int[] offsets(RecyclerView rv, int position) {
        // Child index equals adapter position only because all four items fit in the 1000-pixel
        // height and are laid out from position 0.
        View child = rv.getChildAt(position);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        return new int[]{lm.getLeftDecorationWidth(child), lm.getTopDecorationHeight(child),
                lm.getRightDecorationWidth(child), lm.getBottomDecorationHeight(child)};
    }

    @Test
    public void gridWithEdgesSplitsSpacingOverColumnsAndTopsFirstRow() {
        RecyclerView rv = layOut(new GridLayoutManager(null, 3), new GridItemDecoration(3, 30, true));
        // The 30 is split in steps of 10, so column 0 gets 30 on the left and 10 on the right, and
        // column 1 gets 20 on each side; neighbours meet at 10 + 20 = 30, and only the first row
        // gets a top.
        assertEquals("[30, 30, 10, 30]", java.util.Arrays.toString(offsets(rv, 0)));
        assertEquals("[20, 30, 20, 30]", java.util.Arrays.toString(offsets(rv, 1)));
        assertEquals("[30, 0, 10, 30]", java.util.Arrays.toString(offsets(rv, 3)));
    }

    @Test
    public void gridWithoutEdgesLeavesOuterSidesAndFirstRowTopEmpty() {
        RecyclerView rv = layOut(new GridLayoutManager(null, 3), new GridItemDecoration(3, 30, false));
        // The outer sides get 0: the left of column 0 and the right of column 2. Position 3, in
        // the second row, is the only one of these given the 30 top.
        assertEquals("[0, 0, 20, 0]", java.util.Arrays.toString(offsets(rv, 0)));
        assertEquals("[20, 0, 0, 0]", java.util.Arrays.toString(offsets(rv, 2)));
        assertEquals("[0, 30, 20, 0]", java.util.Arrays.toString(offsets(rv, 3)));
    }

    @Test
    public void linearHalvesInnerGapsAndUsesLeftEdgeForFirstItem() {
        RecyclerView rv = layOut(new LinearLayoutManager(null), new LinearItemDecoration(6, 20, false, 12));
        // Every item gets 6 on both sides, except the first, which gets 12 on the left. Neighbours
        // get 10 each, so they sit 20 apart, and the top of the first and the bottom of the last
        // get the full 20.
        assertEquals("[12, 20, 6, 10]", java.util.Arrays.toString(offsets(rv, 0)));
        assertEquals("[6, 10, 6, 10]", java.util.Arrays.toString(offsets(rv, 1)));
        assertEquals("[6, 10, 6, 20]", java.util.Arrays.toString(offsets(rv, 3)));
    }
}
