/*
 * Shows an optional single section header with a title and a "more" link. setHeader stores the
 * item and refreshes, and the row exists only while an item is set. Tapping "more" passes the
 * current item, including its opaque data payload, to the registered listener, so the caller
 * receives whatever data was attached.
 */
package app.home.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.english.bianeng.R;

import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

public class HeaderAdapter extends BaseDelegateAdapter {

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    private HeaderItem header;
    
    public void setHeader(HeaderItem header) {
        this.header = header;
        // Passing null removes the row, because getItemCount then reports zero.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_header_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        return header == null ? 0 : 1;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView moreView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            moreView = itemView.findViewById(R.id.more);
        }

        public void bind() {
            // Leaves the row unchanged when no header is set.
            if (header == null) return;

            titleView.setText(header.title);
            // With showMore false the link is removed from layout, so the click listener set below
            // cannot be reached.
            moreView.setVisibility(header.showMore ? View.VISIBLE : View.GONE);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;

                    // The header field is read at tap time, so the item passed is the one set most
                    // recently.
                    listener.onHeaderClick(header);
                }
            });
        }
    }

    private OnHeaderClickListener listener;

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public interface OnHeaderClickListener {

        void onHeaderClick(HeaderItem item);
    }

    /**
     * The outer adapter reads title and showMore directly as private fields, which Java allows for
     * a nested class; only data has a getter for callers.
     */
    public static class HeaderItem {
        private Object data;
        private String title;
        private boolean showMore;

        public HeaderItem(Object data, String title, boolean showMore) {
            this.data = data;
            this.title = title;
            this.showMore = showMore;
        }

        public Object getData() {
            return data;
        }
    }
}
