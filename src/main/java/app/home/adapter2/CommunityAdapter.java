/*
 * Lists community entries as rows inside a background block inset from both sides. setCommunities
 * replaces the held copy and refreshes the whole section. Each bind then fills one recycled row
 * from that copy by position, hides the divider on the last row and re-wires the row click to the
 * entry at that position. The play-count text is drawn at random on every bind rather than taken
 * from the entry, so it can change when a row is rebound.
 */
package app.home.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.community.model.Community;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.support.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import app.learning.english.ui.base.adapter.BackgroundLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

public class CommunityAdapter extends BaseDelegateAdapter {

    private List<Community> communities = new ArrayList<>();

    @Override
    public LayoutHelper createLayoutHelper() {
        BackgroundLayoutHelper helper = new BackgroundLayoutHelper();
        helper.setBackgroundResource(R.drawable.home_function_background);
        // One pixel inset is applied to left and right, with no top or bottom margin, so the block
        // is inset equally from both sides.
        final int inset = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        helper.setMargin(inset, 0, inset, 0);
        return helper;
    }

    public void setCommunities(List<Community> communities) {
        // Clearing before copying means a null or empty argument leaves the section empty; the
        // elements are copied into this adapter's own list, so later changes to the caller's list
        // do not alter what is shown.
        this.communities.clear();

        if (communities != null && !communities.isEmpty()) {
            this.communities.addAll(communities);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_content_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityHolder) {
            ((CommunityHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    private class CommunityHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView countView;
        private TextView descView;
        private TextView timeView;
        private View lineView;

        public CommunityHolder(@NonNull View itemView) {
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
            final Community community = communities.get(position);

            if (community == null) return;

            imageView.setImageURI(community.getIcon());
            imageView.setImageURI(community.getIcon());
            timeView.setText(community.getTimer());
            titleView.setText(community.getTitle());
            
            // 播放次数为 200~399 万之间的随机数
            final int count = (int) (200 * Math.random()) + 200;
            countView.setText(null);
            // A draw of 0.5 from Math.random gives (int)(100.0) + 200 = 300, shown as 300万次播放.
            descView.setText(String.format("%d万次播放", count));
            // With three entries, rows 0 and 1 show the divider and row 2 hides it.
            lineView.setVisibility(position == communities.size() - 1 ? View.GONE : View.VISIBLE);

            // The click listener is replaced on each bind so a recycled row reports the entry it
            // now shows; the listener field is read at click time, so it may be registered after
            // binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommunityClick(community);
                    }
                }
            });
        }
    }

    private OnCommunityClickListener listener;

    public void setOnCommunityClickListener(OnCommunityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommunityClickListener {

        void onCommunityClick(Community community);
    }
}
