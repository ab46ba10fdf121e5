/*
 * Draws the single sort bar row above the products, with default, price and count buttons. The
 * active button is held in the adapter's selected flags rather than in the view holder, so it
 * survives rebinding. A tap on an inactive button marks it, rebinds the row to recolor the buttons
 * and then tells SortChangeListener its index, 0 to 2.
 */
package com.app.learning.english.shop.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;
import com.english.bianeng.R;

public class SortAdapter extends BaseDelegateAdapter {

    /**
     * One flag is true at a time: index 0 from construction, and select clears every flag before
     * setting one.
     */
    private boolean[] selected = new boolean[3];
    private SortChangeListener listener;

    public SortAdapter() {
        selected[0] = true;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // A single-item layout for the one bar, with a white background behind it.
        BaseLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        return layoutHelper;
    }
    
    public void setChangeListener(SortChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sort_item_layout, parent, false);
        return new SortViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortViewHolder) {
            ((SortViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        return 1; // one sort
    }

    private class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView defaultSort;
        private TextView priceSort;
        private TextView countSort;

        public SortViewHolder(View itemView) {
            super(itemView);
            defaultSort = itemView.findViewById(R.id.sort_default);
            priceSort = itemView.findViewById(R.id.sort_price);
            countSort = itemView.findViewById(R.id.sort_count);
        }

        public void bind() {
            // The active button gets the highlight color and the others the plain text color; each
            // rebind after select refreshes all three.
            defaultSort.setTextColor(Color.parseColor(selected[0] ? "#2DCEBB" : "#3D4147"));
            priceSort.setTextColor(Color.parseColor(selected[1] ? "#2DCEBB" : "#3D4147"));
            countSort.setTextColor(Color.parseColor(selected[2] ? "#2DCEBB" : "#3D4147"));
            
            // Listeners are set again on every bind; tapping the button that is already active
            // returns early, so the listener only hears real changes.
            defaultSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected[0]) {
                        return;
                    }
                    select(0);
                    // select runs before the listener check, so the bar recolors even when no
                    // listener is set.
                    if (listener == null) {
                        return;
                    }
                    listener.onSortChanged(0);
                }
            });

            priceSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected[1]) {
                        return;
                    }
                    select(1);
                    if (listener == null) {
                        return;
                    }
                    listener.onSortChanged(1);
                }
            });

            countSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected[2]) {
                        return;
                    }
                    select(2);
                    if (listener == null) {
                        return;
                    }
                    listener.onSortChanged(2);
                }
            });
        }

        /**
         * Example: select(1) turns {true, false, false} into {false, true, false}, then
         * notifyDataSetChanged rebinds the row with the new colors. index must be 0 to 2, as the
         * three click handlers pass.
         */
        private void select(int index) {
            final int count = selected.length;
            for (int i = 0; i < count; i++) {
                selected[i] = false;
            }

            selected[index] = true;
            notifyDataSetChanged();
        }
    }
    
    /**
     * Receives the new sort index 0, 1 or 2 after the bar already shows that button as active.
     */
    public interface SortChangeListener {
        void onSortChanged(int sort);
    }
}
