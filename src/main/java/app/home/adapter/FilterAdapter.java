/*
 * Shows FilterItem entries in a RecyclerView, each row with an icon, a name, an article count and
 * a learner figure, and passes row taps to a listener. setItems replaces the adapter's own list
 * and refreshes every row. Each bind reads from that list by position, so the contents should
 * change only through setItems, which also sends the change notice.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.model.FilterItem;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    private OnFilterClickListener listener;
    /**
     * Owned by the adapter, created in the constructor and never reassigned, so it is never null.
     */
    private List<FilterItem> filterItems;

    public FilterAdapter(OnFilterClickListener listener) {
        this.filterItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_content_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).bind(position);
        }
    }

    /**
     * A null or empty argument just clears the rows. The caller's elements are copied in, so later
     * changes to the caller's list don't show until setItems is called again.
     */
    public void setItems(List<FilterItem> items) {
        filterItems.clear();
        if (items != null && !items.isEmpty()) {
            filterItems.addAll(items);
        }
        // Full refresh: every row is rebound, with no per-item animations.
        notifyDataSetChanged();
    }

    public interface OnFilterClickListener {

        void onItemClick(FilterItem filterItem);
    }

    /**
     * Non-static inner class, so it reads the enclosing adapter's filterItems and listener
     * directly.
     */
    private class FilterViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView coverImage;
        private TextView titleView;
        private TextView countView;
        private TextView descView;

        private View rootView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
            descView = itemView.findViewById(R.id.desc);
            rootView = itemView;
        }

        private void bind(int position) {
            final FilterItem item = filterItems.get(position);
            // A null entry returns early and leaves the row showing whatever its recycled view
            // last held.
            if (item == null) return;
            coverImage.setImageURI(item.icon);
            titleView.setText(item.name);
            // For example, a count of 12 is shown as "共12篇".
            countView.setText(String.format("共%d篇", item.count));
            // The learner count shown is a random figure between 6000 and 9999
            int readCount = (int) (Math.random() * 4000) + 6000;
            // The random figure is recomputed on every bind, so it changes whenever a row scrolls
            // back into view.
            descView.setText(String.format("有%d人学习", readCount));
            // A new click listener is attached on each bind and captures this item, so a recycled
            // view reports the item it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }
}
