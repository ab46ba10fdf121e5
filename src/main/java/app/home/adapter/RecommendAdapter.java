/*
 * Shows a mixed list of FilterItem and Community objects in one RecyclerView, both using the same
 * row layout. getItemViewType maps each object's class to a number, onCreateViewHolder builds the
 * matching holder, and each holder's bind casts the item at its position and fills the shared
 * child views set up in RecommendViewHolder. Any other object gets a zero-size row that is never
 * bound. Taps on either kind pass the raw object to OnRecommendClickListener, so the receiver must
 * check its type.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.model.FilterItem;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Holds objects of any type. Types are checked only when rows are typed and bound.
     */
    private List<Object> items;

    private OnRecommendClickListener listener;

    public RecommendAdapter(final OnRecommendClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Null or empty input clears the list; otherwise the elements are copied in, and every row is
     * refreshed.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Type codes are 1 for FilterItem, 2 for Community and 3 for anything else, including null,
     * since instanceof is false for null. These numbers must match the cases in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof FilterItem) {
            return 1;
        } else if (items.get(position) instanceof Community) {
            return 2;
        }
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new FilterItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item_content_layout, viewGroup, false));
            case 2:
                return new CommunityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item_content_layout, viewGroup, false));
        }
        // Unknown item types get an empty, zero-sized placeholder
        LinearLayout view = new LinearLayout(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder isn't a RecommendViewHolder, so binding skips it.
        if (holder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) holder).bind(position);
        }
    }

    /**
     * Looks up the five child views, which both row kinds share through the same layout.
     * Subclasses differ only in how they read the item into them.
     */
    private abstract class RecommendViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView coverImage;
        protected TextView titleView;
        protected TextView countView;
        protected TextView descView;
        protected TextView timeView;
        protected View rootView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
            descView = itemView.findViewById(R.id.desc);
            timeView = itemView.findViewById(R.id.time);
            rootView = itemView;
        }

        public abstract void bind(int pos);
    }

    private class FilterItemViewHolder extends RecommendViewHolder{

        public FilterItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            final Object item = items.get(position);
            // Rows whose item isn't a FilterItem are left unbound rather than failing the cast.
            if (item instanceof FilterItem) {
                coverImage.setImageURI(((FilterItem) item).icon);
                // A fixed date text is shown for every FilterItem row.
                timeView.setText("2020-11-10");
                titleView.setText(((FilterItem) item).name);
                countView.setText(String.format("共%d条", ((FilterItem) item).count));
                // The figure ranges from 200 to 399. For example, a random value of 0.25 gives 50
                // + 200 = 250, shown as "250万次播放".
                int readCount = (int) (Math.random() * 200) + 200;
                descView.setText(String.format("%d万次播放", readCount));
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Hands the listener the FilterItem as a plain Object.
                            listener.onItemClick(item);
                        }
                    }
                });
            }
        }
    }

    private class CommunityViewHolder extends RecommendViewHolder {

        public CommunityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            final Object item = items.get(position);
            if (item instanceof Community) {
                coverImage.setImageURI(((Community) item).getIcon());
                // Community rows show the item's own timer text where filter rows show a fixed
                // date.
                timeView.setText(((Community) item).getTimer());
                titleView.setText(((Community) item).getTitle());
                int readCount = (int) (Math.random() * 200) + 200;
                // Community rows have no count, so that text is cleared.
                countView.setText(null);
                descView.setText(String.format("%d万次播放", readCount));
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });
            }
        }
    }

    public interface OnRecommendClickListener {

        void onItemClick(Object item);
    }
}
