/*
 * A RecyclerView adapter that shows community posts and passes taps to a listener.
 * updateCommunities replaces the list it holds and redraws every row. onBindViewHolder hands each
 * position to its holder, which fills in the author's avatar and name, the title, time and text,
 * and a one-line row of label chips. The holder also sets a click on the whole row to report that
 * post.
 */
package app.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.community.model.Community;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.flow.FlowAdapter;
import com.wg.common.widget.flow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list. updateCommunities copies the caller's items into it, so later
     * changes to the caller's list show only after the next update.
     */
    private List<Community> communities;

    /**
     * May be null, in which case a tap on a row does nothing.
     */
    private OnCommunityClickListener listener;

    public CommunityAdapter(OnCommunityClickListener listener) {
        this.listener = listener;
        this.communities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params but leaves
        // adding the view to RecyclerView.
        return new CommunityViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.community_item_layout, parent, false));
    }

    public void updateCommunities(List<Community> list) {
        communities.clear();
        // A null or empty input leaves the list empty. The refresh below still runs, so old rows
        // disappear.
        if (list != null && !list.isEmpty()) {
            communities.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this holder type is ever created. The check just guards the cast.
        if (holder instanceof CommunityViewHolder) {
            ((CommunityViewHolder) holder).bind(position);
        }
    }

    public interface OnCommunityClickListener {
        void onItemClick(Community community);
    }

    private class CommunityViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView title;
        private TextView nickName;
        private TextView time;
        private TextView desc;
        private FlowLayout labelFlowLayout;
        private LabelAdapter labelAdapter;
        private View divider;

        private View rootView;

        public CommunityViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            nickName = itemView.findViewById(R.id.nickName);
            time = itemView.findViewById(R.id.time);
            desc = itemView.findViewById(R.id.desc);
            labelFlowLayout = itemView.findViewById(R.id.label_flow_layout);
            divider = itemView.findViewById(R.id.line);
            rootView = itemView;
        }

        public void bind(int position) {
            // Reads the adapter's list by position. A null entry returns early, so the row keeps
            // whatever views and click handler it had before.
            final Community community = communities.get(position);
            if (community == null) {
                return;
            }

            // INVISIBLE hides the divider but keeps its space. With 5 items, only position 4 hides
            // it.
            divider.setVisibility(position == communities.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // A post with no friend sets a null image URI and a null name.
            image.setImageURI(community.getFriend() == null ? null : community.getFriend().getImage());
            title.setText(community.getTitle());
            time.setText(community.getTimer());
            nickName.setText(community.getFriend() == null ? null : community.getFriend().getName());
            desc.setText(community.getContent());
            // A new chip adapter is built on every bind. Null labels become an empty list.
            labelAdapter = new LabelAdapter(community.getLabels() == null ? new ArrayList<String>() : community.getLabels());
            labelFlowLayout.setMaxLines(1);
            labelFlowLayout.setAdapter(labelAdapter);

            // The listener is read when the tap happens, and the click reports the post captured
            // at bind time.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(community);
                    }
                }
            });
        }

        /**
         * Each label becomes a chip from community_item_label_layout, with its title view set to
         * the label text.
         */
        private class LabelAdapter extends FlowAdapter<String> {

            public LabelAdapter(List<String> datas) {
                super(datas);
            }

            @Override
            public void onItemSelected(int position, String data) {

            }

            @Override
            public void convert(FlowAdapter.ViewHolder holder, int position, String data) {
                holder.setText(R.id.title, data);
            }

            @Override
            public int getItemLayoutId(int position, String data) {
                return R.layout.community_item_label_layout;
            }
        }
    }
}
