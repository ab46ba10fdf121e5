/*
 * A RecyclerView adapter that lists friends with avatar, name and grade, and reports a tap on a
 * row to a listener. It works like CommunityAdapter: updateFriends refills the list it owns and
 * refreshes every row, and each holder binds one position.
 */
package app.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.community.model.Friend;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by updateFriends, which copies the caller's items.
     */
    private List<Friend> friends = new ArrayList<>();
    /**
     * May be null, in which case taps do nothing.
     */
    private OnFriendClickListener listener;

    public FriendAdapter(OnFriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.community_item_person_layout, parent, false));
    }

    public void updateFriends(List<Friend> list) {
        friends.clear();
        // A null or empty input clears the list. The refresh still runs.
        if (list != null && !list.isEmpty()) {
            friends.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            ((FriendViewHolder) holder).bind(position);
        }
    }

    public interface OnFriendClickListener {
        void onItemClick(Friend friend);
    }

    private class FriendViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView title;
        private TextView grade;

        private View rootView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            grade = itemView.findViewById(R.id.grade);
            rootView = itemView;
        }

        public void bind(final int position) {
            final Friend friend = friends.get(position);
            // A null entry keeps the row's earlier content and click handler.
            if (friend == null) {
                return;
            }
            image.setImageURI(friend.getImage());
            title.setText(friend.getName());
            // %d needs an integer value. For example, grade 3 shows as "等级：3".
            grade.setText(String.format("等级：%d", friend.getGrade()));
            // Reports the friend captured at bind time, not the current item at that position.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(friend);
                    }
                }
            });
        }
    }
}
