/*
 * Shows a list of ConfigItem rows, each either a toggle row or a read-only label/value row, chosen
 * by the item's editable flag. setItems copies the given items into the adapter's own list and
 * redraws every row. getItemViewType maps each item to type 1 or 2, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands the position to that holder's bind, which reads
 * the item from the shared list. Flipping a switch reports the item and its new state to the one
 * registered OnSwitchChangeListener, which may be set before or after the items.
 */
package com.wg.common.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.wg.common.R;
import com.wg.common.config.model.ConfigItem;

import java.util.ArrayList;
import java.util.List;

public final class SwitchListAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list; setItems copies into it, so later changes to the caller's list
     * are not shown until setItems is called again.
     */
    private List<ConfigItem> items = new ArrayList<>();
    private OnSwitchChangeListener listener;

    /**
     * A null or empty argument leaves the list empty; notifyDataSetChanged then rebinds every
     * visible row either way.
     */
    public void setItems(List<ConfigItem> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ConfigItem item = items.get(position);
        // Editable items become type 1 (switch row), all others type 2 (value row);
        // onCreateViewHolder switches on these same two numbers.
        if (item.editable) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int type) {
        switch (type) {
            case 1:
                return new SwitchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_developer_switch_layout, viewGroup, false));
            case 2:
                return new ValueViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_developer_value_layout, viewGroup, false));
        }
        // Reached only for a type other than 1 or 2, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type; each bind looks the item up
        // again by position.
        if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) holder).bind(position);
        } else if (holder instanceof ValueViewHolder) {
            ((ValueViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class SwitchViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private Switch switchButton;
        private View divider;

        public SwitchViewHolder( View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            switchButton = itemView.findViewById(R.id.switch_btn);
            divider = itemView.findViewById(R.id.line);
        }

        public void bind(int index) {
            // items.get throws for a position out of range; the null check below only covers null
            // entries stored in the list.
            final ConfigItem item = items.get(index);
            if (item == null) {
                return;
            }
            // Only the last row hides its divider: with 3 items, index 2 gets GONE and indices 0
            // and 1 get VISIBLE.
            divider.setVisibility(index == items.size() - 1 ? View.GONE : View.VISIBLE);
            titleView.setText(item.label);
            // Detach the listener of a previously bound item so setChecked does not report to it
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(item.enabled);
            // The new listener captures this item, so a toggle reports the item most recently
            // bound to this holder; the adapter's listener field is read at toggle time, and the
            // change is dropped if it is null then.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (listener != null) {
                        listener.onItemCheckedChanged(item, isChecked);
                    }
                }
            });
        }
    }

    private class ValueViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView valueView;
        private View divider;

        public ValueViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            valueView = itemView.findViewById(R.id.value);
            divider = itemView.findViewById(R.id.line);
        }

        public void bind(int index) {
            ConfigItem item = items.get(index);
            // Same divider rule as the switch row, so rows of both types share one list-wide "last
            // row" check.
            divider.setVisibility(index == items.size() - 1 ? View.GONE : View.VISIBLE);
            titleView.setText(item.label);
            valueView.setText(item.value);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onItemCheckedChanged(ConfigItem item, boolean checked);
    }
}
