/*
 * Connects ShopFragment to its layout: the constructor finds the app bar, the list and the back
 * arrow in the inflated view, assigns them to the fragment's fields and routes back-arrow taps to
 * onClickBack; unbind reverses this.
 */
package com.app.learning.english.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;
    private View backView;

    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;
        // Required lookups fail with an error naming the field when the id is missing from the
        // layout.
        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", BaseRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and " +
                "method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'",
                ImageView.class);
        backView = view;
        // The debouncing listener drops a tap that follows another too quickly, so a double tap
        // calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    /**
     * Clears the bound fields and the click listener.
     */
    @Override
    public void unbind() {
        target.appBar = null;
        target.recyclerView = null;
        target.ivBack = null;
        backView.setOnClickListener(null);
    }
}
