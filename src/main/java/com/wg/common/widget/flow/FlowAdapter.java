/*
 * Supplies FlowLayout's items: FlowLayout reads the count, inflates each item's own layout, lets
 * convert fill it through a ViewHolder and wires taps to onItemSelected.
 */
package com.wg.common.widget.flow;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Items of a FlowLayout: each gets its own layout, is filled in convert and reports a tap to
 * onItemSelected.
 */
public abstract class FlowAdapter<T> {
    private final List<T> datas;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract int getItemLayoutId(int position, T data);

    public abstract void convert(ViewHolder holder, int position, T data);

    public abstract void onItemSelected(int position, T data);

    int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        // FlowLayout only asks for positions below getCount().
        return datas.get(position);
    }

    public static class ViewHolder {
        final View itemView;

        /**
         * Package-private, so holders are made only inside this package.
         */
        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The id must name a TextView inside the item, or the cast fails.
         */
        public void setText(int viewId, CharSequence text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
