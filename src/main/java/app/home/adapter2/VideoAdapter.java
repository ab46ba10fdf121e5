/*
 * Shows a list of videos as a three-column grid of thumbnails with titles, inside an inset and
 * padded background block. setVideos replaces the held copy and refreshes the section. Each bind
 * fills one cell from that copy by position and wires its click to the video it shows. The click
 * passes that video to the listener set through setOnVideoClickListener.
 */
package app.home.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.model.Video;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.support.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import app.learning.english.ui.base.adapter.BackgroundGridLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;

public class VideoAdapter extends BaseDelegateAdapter {

    private List<Video> videos = new ArrayList<>();

    @Override
    public LayoutHelper createLayoutHelper() {
        BackgroundGridLayoutHelper helper = new BackgroundGridLayoutHelper(3);
        final int inset = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        helper.setMargin(inset, 0, inset, 0);
        helper.setBackgroundResource(R.drawable.home_function_background);
        // getDimensionPixelOffset truncates the converted value to whole pixels, while the margin
        // above uses getDimensionPixelSize, which rounds and keeps a non-zero size at least one
        // pixel.
        final int padding = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_10);
        final int space = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_5);
        // The gap spaces the cells apart, and the padding keeps them off the edges of the drawn
        // background.
        helper.setGap(space);
        helper.setPadding(padding, padding, padding, padding);
        return helper;
    }

    @Override
    public int getItemCount() {
        // Seven videos fill two full rows of three and one partial row with a single cell.
        return videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_video_layout, parent, false));
    }

    public void setVideos(List<Video> videos) {
        // Clearing first means a null or empty argument empties the grid instead of keeping the
        // old cells.
        this.videos.clear();

        if (videos != null && !videos.isEmpty()) {
            this.videos.addAll(videos);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind(position);
        }
    }

    private class VideoHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageView;
        private TextView titleView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);

            this.itemView = itemView;
        }

        private View itemView;

        public void bind(int position) {
            final Video video = videos.get(position);

            if (video == null) return;

            imageView.setImageURI(video.getThumb());
            titleView.setText(video.getTitle());
            // The click listener is replaced on every bind so a recycled cell reports the video it
            // currently shows; the listener field is read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;

                    listener.onVideoClick(video);
                }
            });
        }
    }

    private OnVideoClickListener listener;

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public interface OnVideoClickListener {

        void onVideoClick(Video video);
    }
}
