/*
 * Tests three widgets on a plain activity: StatePageView's switch to one page per state,
 * RoundAngleFrameLayout's corner clipping read back from drawn pixels, and SwitchListAdapter's
 * switch callback and value rows inside a RecyclerView. Native graphics mode makes drawing produce
 * real pixels, which the corner test relies on. Widgets are measured and laid out by hand at fixed
 * sizes, since no frame pass runs here.
 */
package com.wg.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.english.bianeng.R;
import com.wg.common.config.ConfigManager;
import com.wg.common.config.model.ConfigItem;
import com.wg.common.ui.settings.SwitchListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonWidgetsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void statePageViewShowsOnePagePerStateAndHidesOnNone() {
        StatePageView view = new StatePageView(activity);
        // A new view starts hidden until a state is set.
        assertEquals(View.GONE, view.getVisibility());
        for (StatePageView.ViewState state : new StatePageView.ViewState[]{
                StatePageView.ViewState.Loading, StatePageView.ViewState.Empty, StatePageView.ViewState.NetError}) {
            view.setState(state);
            assertEquals(View.VISIBLE, view.getVisibility());
            // Exactly one child is visible, at the index of the state's ordinal: Loading 0, Empty
            // 1, NetError 2. Child order must therefore follow the enum.
            int shown = 0;
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown++;
                    assertEquals(state.ordinal(), i);
                }
            }
            assertEquals(1, shown);
        }
        assertEquals("网络不给力", view.getErrorPage().titleView.getText().toString());
        view.hide();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void roundAngleFrameLayoutCutsTheCornersItsAttributesName() {
        // All corners get 10px except top-left, which is set to 0px, so that corner stays square.
        RoundAngleFrameLayout layout = new RoundAngleFrameLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "10px").addAttribute(R.attr.topLeftRadius, "0px").build());
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child);
        layout.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        // Top-left stays red because its radius is 0, and the centre is red. The other three
        // corner pixels lie outside their 10px arcs, so nothing is drawn there (alpha 0).
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        assertEquals(0, Color.alpha(bitmap.getPixel(39, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 39)));
        assertEquals(0, Color.alpha(bitmap.getPixel(39, 39)));
    }

    @Test
    public void switchListAdapterReportsAFlippedSwitchAndShowsValueRows() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        SwitchListAdapter adapter = new SwitchListAdapter();
        // Holds what the listener reports; it is an array because an anonymous class can only
        // capture effectively final locals.
        final Object[] reported = new Object[2];
        adapter.setOnSwitchChangeListener(new SwitchListAdapter.OnSwitchChangeListener() {
            @Override
            public void onItemCheckedChanged(ConfigItem item, boolean checked) {
                reported[0] = item;
                reported[1] = checked;
            }
        });
        ConfigItem item = ConfigManager.getInstance().getItems().get(0);
        adapter.setItems(ConfigManager.getInstance().getItems());
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Measuring and laying out by hand makes the RecyclerView create and bind its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 400);

        Switch button = rv.getChildAt(0).findViewById(R.id.switch_btn);
        assertEquals(item.enabled, button.isChecked());
        // Clicking toggles the switch. The listener gets the very same item and the new checked
        // state, opposite to item.enabled.
        button.performClick();
        assertSame(item, reported[0]);
        assertEquals(!item.enabled, reported[1]);
        assertTrue(rv.getChildAt(0).findViewById(R.id.line).getVisibility() == View.GONE);

        // Adds a second item with the value "1.0". Measuring and laying out again binds the new
        // rows, and row 1 shows its title and value.
        adapter.setItems(Arrays.asList(item, new ConfigItem(item.key, "版本", "1.0", false, false)));
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 400);
        assertEquals("版本", ((TextView) rv.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("1.0", ((TextView) rv.getChildAt(1).findViewById(R.id.value)).getText().toString());
    }
}
