/*
 * Lists filter groups as rows inside a side-inset background block, using the same row layout as
 * the community list. setFilters replaces the held copy and refreshes the section. Each bind fills
 * one row from that copy by position, showing the group's icon, name and item count, a fixed date,
 * and a play count drawn at random on every bind. The last row hides its divider, and each row
 * click passes its filter to the listener registered through setOnFilterClickListener.
 */
package app.home.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.model.FilterItem;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.support.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import app.learning.english.ui.base.adapter.BackgroundLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

public class FilterAdapter extends BaseDelegateAdapter {

    private List<FilterItem> filters = new ArrayList<>();

    @Override
    public LayoutHelper createLayoutHelper() {
        BackgroundLayoutHelper helper = new BackgroundLayoutHelper();
        helper.setBackgroundResource(R.drawable.home_function_background);
        final int inset = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        helper.setMargin(inset, 0, inset, 0);
        return helper;
    }

    public void setFilters(List<FilterItem> filters) {
        // Clearing first means a null or empty argument empties the section instead of keeping the
        // old rows.
        this.filters.clear();

        if (filters != null && !filters.isEmpty()) {
            this.filters.addAll(filters);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_content_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterHolder) {
            ((FilterHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    private class FilterHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView countView;
        private TextView descView;
        private TextView timeView;
        private View lineView;

        public FilterHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
            descView = itemView.findViewById(R.id.desc);
            timeView = itemView.findViewById(R.id.time);
            lineView = itemView.findViewById(R.id.line);

            this.itemView = itemView;
        }

        private View itemView;

        public void bind(int position) {
            final FilterItem filter = filters.get(position);

            if (filter == null) return;

            imageView.setImageURI(filter.icon);
            // The date text is a fixed literal and does not come from the filter.
            timeView.setText("2020-11-10");
            titleView.setText(filter.name);
            // A filter whose count is 12 shows 共12条.
            countView.setText(String.format("共%d条", filter.count));
            // 播放次数为 200~399 万之间的随机数
            final int count = (int) (200 * Math.random()) + 200;
            // The value is drawn again on each bind, so a row scrolled off and back can show a
            // different number; a draw of 0.25 gives 50 + 200 = 250.
            descView.setText(String.format("%d万次播放", count));
            // Only the row at filters.size() - 1 hides the divider; with a single filter, row 0
            // hides it.
            lineView.setVisibility(position == filters.size() - 1 ? View.GONE : View.VISIBLE);

            // Rebinding replaces the click listener so a recycled row reports the filter it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFilterClick(filter);
                    }
                }
            });
        }
    }

    private OnFilterClickListener listener;

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    public interface OnFilterClickListener {

        void onFilterClick(FilterItem filter);
    }
}
