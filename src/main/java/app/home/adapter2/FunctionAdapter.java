/*
 * Shows a fixed two-cell grid of home shortcuts, each with an icon and a label, inside a
 * background block with side and top margins. Both entries are built once in the constructor and
 * never change, so getItemCount is always two. A tapped cell passes its entry to the listener set
 * through setOnFunctionClickListener. That listener is read at tap time, so it can be registered
 * after the grid is shown.
 */
package app.home.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.english.bianeng.R;

import java.util.ArrayList;
import java.util.List;

import app.learning.english.ui.base.adapter.BackgroundGridLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;
import com.app.learning.english.home.model.TaggedValue;
import com.wg.common.support.ActivityTracker;

public class FunctionAdapter extends BaseDelegateAdapter {

    private List<TaggedValue> functions = new ArrayList<>();

    public FunctionAdapter() {
        TaggedValue news = new TaggedValue("1", "每日新闻", "");
        // The count field carries a drawable resource id, which bind later passes to
        // setImageResource; this adapter never reads it as a number.
        news.count = R.mipmap.home_news_icon;
        functions.add(news);

        TaggedValue market = new TaggedValue("2", "商城", "");
        market.count = R.mipmap.home_market_icon;
        functions.add(market);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Two columns place the two entries side by side in one row.
        BackgroundGridLayoutHelper helper = new BackgroundGridLayoutHelper(2);
        helper.setBackgroundResource(R.drawable.home_function_background);
        final int inset = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        final int top = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // Left and right share one inset, the top margin uses a separate dimension, and the bottom
        // margin is zero.
        helper.setMargin(inset, top, inset, 0);
        return helper;
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_item_function_layout, parent, false));
    }

    private class FunctionHolder extends RecyclerView.ViewHolder {

        private View itemView;

        private ImageView iconView;
        private TextView titleView;

        public FunctionHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            iconView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);

        }

        private void bind(int position) {
            final TaggedValue function = functions.get(position);

            // A null entry skips binding; the constructor never adds one.
            if (function == null) return;

            titleView.setText(function.getLabel());
            iconView.setImageResource(function.count);

            // The listener field is read when the cell is tapped, not when it is bound, so
            // registering it later still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;

                    listener.onFunctionClick(function);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FunctionHolder) {
            ((FunctionHolder) holder).bind(position);
        }
    }

    private OnFunctionClickListener listener;

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    public interface OnFunctionClickListener {

        void onFunctionClick(TaggedValue function);
    }
}
