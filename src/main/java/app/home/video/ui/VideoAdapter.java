/*
 * Shows a list of Video items as RecyclerView rows in a white vlayout section. setVideos refills
 * the adapter's own list and refreshes; getItemCount and VideoViewHolder.bind read it by position.
 * Each row shows thumbnail, title, description and time, and a tap passes its Video to the
 * listener from setOnVideoClickListener.
 */
package app.home.video.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.learning.english.ui.base.adapter.BackgroundLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.app.learning.english.model.Video;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseDelegateAdapter {

    /**
     * Cleared and refilled by setVideos but not replaced in this class, so it is not null.
     */
    private List<Video> videos = new ArrayList<>();

    @Override
    public LayoutHelper createLayoutHelper() {
        // setBgColor fills the section behind the rows with white.
        BaseLayoutHelper layoutHelper = new BackgroundLayoutHelper();

        layoutHelper.setBgColor(Color.WHITE);

        return layoutHelper;
    }

    /**
     * A null or empty argument clears the rows. notifyDataSetChanged() runs regardless. Entries are copied, not
     * the list reference.
     */
    public void setVideos(List<Video> videos) {
        this.videos.clear();
        if (videos != null && !videos.isEmpty()) {
            this.videos.addAll(videos);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row regardless of viewType; RecyclerView attaches the inflated
        // view, hence attachToRoot false.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_layout, parent, false);

        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Other holder types are ignored.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Null until set; it may be replaced at any time because it is read on each click.
     */
    private VideoClickListener listener;

    public void setOnVideoClickListener(VideoClickListener listener) {
        this.listener = listener;
    }

    public interface VideoClickListener {
        void onVideoClick(Video video);
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;

        private TextView title;

        private TextView desc;

        private TextView timer;

        private View line;

        private View rootView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            timer = itemView.findViewById(R.id.timer);
            line = itemView.findViewById(R.id.line);

            this.rootView = itemView;
        }

        private void bind(int position) {
            // position comes from RecyclerView and must be below videos.size(); a null entry
            // leaves the holder's views as they were.
            final Video video = videos.get(position);
            if (video == null) {
                return;
            }

            // no divider under the last item
            line.setVisibility(position == videos.size() - 1 ? View.GONE : View.VISIBLE);

            // Text and image are set on every bind because holders are recycled and would
            // otherwise show a previous video.
            desc.setText(video.getDesc());

            timer.setText(video.getPtime());
            title.setText(video.getTitle());
            image.setImageURI(video.getThumb());

            // The listener field is read when the row is tapped, so a null listener just drops the
            // tap; the captured video is the one bound here, even if the list changes later.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    listener.onVideoClick(video);
                }
            });
        }
    }
}
