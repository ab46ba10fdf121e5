package com.app.learning.english.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.english.bianeng.R;
import com.wg.common.widget.BaseRecyclerView;

/**
 * Binds views by id. findRequiredView throws when an id is absent from the layout, and the message
 * names the field.
 */
public class ShopFragment_ViewBinding implements Unbinder {
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", BaseRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and " +
                "method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'",
                ImageView.class);
        // Debounced so a quick second tap does not call onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    /**
     * Leaves the bound fields and the click listener in place.
     */
    @Override
    public void unbind() {

    }
}
