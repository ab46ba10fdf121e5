/*
 * Robolectric test of DelegateAdapter under VirtualLayoutManager: a header, a 30-pixel space and
 * two filter rows are added in that order, laid out in a fixed 600 by 2000 box, and checked to
 * stack without gaps with the filter rows on one card background; clearing the header must then
 * remove its row.
 */
package app.learning.english.ui.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutView;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.model.FilterItem;
import com.english.bianeng.R;
import com.wg.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.home.adapter2.FilterAdapter;
import app.home.adapter2.HeaderAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // until LearnApp compiles
public class DelegateAdapterTest {

    private static void layOut(RecyclerView recyclerView) {
        // Exact 600 by 2000 specs leave room for every row, so each position has a view to look
        // up.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 600, 2000);
    }

    @Test
    public void sectionsStackInAddedOrderWithTheListOnOneCardBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
        HeaderAdapter header = new HeaderAdapter();
        header.setHeader(new HeaderAdapter.HeaderItem("2", "热门分类", true));
        adapter.addAdapter(header);
        adapter.addAdapter(new SpaceAdapter(30));
        FilterAdapter filters = new FilterAdapter();
        filters.setFilters(Arrays.asList(new FilterItem("1", "动物"), new FilterItem("2", "水果")));
        adapter.addAdapter(filters);
        // setContentView attaches the RecyclerView to a window before the manual layout.
        activity.setContentView(recyclerView);
        layOut(recyclerView);

        // Positions run header 0, space 1, filter rows 2 and 3.
        View headerRow = layoutManager.findViewByPosition(0);
        View space = layoutManager.findViewByPosition(1);
        View lastRow = layoutManager.findViewByPosition(3);
        assertEquals("热门分类", ((TextView) headerRow.findViewById(R.id.title)).getText().toString());
        assertEquals(headerRow.getBottom(), space.getTop());
        assertEquals(30, space.getHeight());
        assertEquals("水果", ((TextView) lastRow.findViewById(R.id.title)).getText().toString());
        // The line view of the last filter row is expected hidden.
        assertEquals(View.GONE, lastRow.findViewById(R.id.line).getVisibility());
        // The first child is expected to be the card view behind the filters, spanning from the
        // space's bottom to the last row's bottom.
        View card = recyclerView.getChildAt(0);
        assertTrue(card instanceof LayoutView);
        assertTrue(card.getBackground() instanceof GradientDrawable);
        assertEquals(space.getBottom(), card.getTop());
        assertEquals(lastRow.getBottom(), card.getBottom());

        // A null header leaves 3 items, the space and two filters, so position 0 is now the
        // 30-pixel space.
        header.setHeader(null);
        layOut(recyclerView);
        assertEquals(3, adapter.getItemCount());
        assertEquals(30, layoutManager.findViewByPosition(0).getHeight());
    }
}
