/*
 * Feeds a list of News items into RecyclerView rows inside a vlayout section with a white
 * background. setNews replaces the held list and refreshes; getItemCount and each NewsViewHolder
 * read that same list by position, so rows follow the last call. Each row shows image, title,
 * description, date and an optional source line, and a tap is forwarded to the listener set
 * through setOnNewsClickListener.
 */
package app.home.news.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.learning.english.ui.base.adapter.BackgroundLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.app.learning.english.home.model.News;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseDelegateAdapter {

    /**
     * Owned by the adapter and not reassigned in this class; setNews only clears and refills it,
     * so the holders' reads by position stay in step with getItemCount.
     */
    private List<News> news = new ArrayList<>();

    @Override
    public LayoutHelper createLayoutHelper() {
        // The section's layout helper; setBgColor paints the area behind the rows white.
        BaseLayoutHelper layoutHelper = new BackgroundLayoutHelper();

        layoutHelper.setBgColor(Color.WHITE);

        return layoutHelper;
    }

    /**
     * A null or empty argument clears the rows. notifyDataSetChanged() runs in every case, including when the
     * list ends up empty.
     */
    public void setNews(List<News> news) {
        this.news.clear();
        if (news != null && !news.isEmpty()) {
            this.news.addAll(news);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; attachToRoot is false because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent, false);

        return new NewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Null until set, and read when a row is tapped rather than when it is bound.
     */
    private NewsClickListener listener;

    public void setOnNewsClickListener(NewsClickListener listener) {
        this.listener = listener;
    }

    public interface NewsClickListener {
        void onNewsClick(News news);
    }

    private class NewsViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;

        private TextView timer;

        private TextView title;

        private TextView desc;

        private TextView source;

        private View line;

        private View rootView;

        public NewsViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            source = itemView.findViewById(R.id.source);
            timer = itemView.findViewById(R.id.timer);
            line = itemView.findViewById(R.id.line);

            this.rootView = itemView;
        }

        public void bind(int position) {
            // position must be below getItemCount; a null entry is skipped without touching any
            // view or the click handler.
            final News item = news.get(position);
            if (item == null) {
                return;
            }

            image.setImageURI(item.getIcon());
            title.setText(item.getTitle());
            desc.setText(item.getDesc());
            timer.setText(item.getPublishDate());

            // A null or empty source sets null text, which clears what a recycled row showed;
            // otherwise the source is inserted into the labelled format string.
            String sourceStr = null;
            if (!TextUtils.isEmpty(item.getSource())) {
                sourceStr = String.format("来源:%s", item.getSource());
            }
            source.setText(sourceStr);

            // no divider under the last item
            line.setVisibility(position == news.size() - 1 ? View.GONE : View.VISIBLE);

            // The listener field is read inside onClick, so one set after binding still applies,
            // and with none set the tap does nothing. item is the captured entry, not re-read by
            // position.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    listener.onNewsClick(item);
                }
            });
        }
    }
}
