/*
 * Activity that receives a Parcelable Video under EXTRA_VIDEO, sets its title and streams its url
 * in a VideoView with a MediaController. setStatusBarHeight pushes the app bar below the status
 * bar.
 */
package com.app.learning.english.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.learning.english.model.Video;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;

/**
 * Plays the url of the video passed to start() in a VideoView with the media controls.
 */
public class VideoPlayerActivity extends LearnBaseActivity {
    private static final String EXTRA_VIDEO = "_video";

    public static void start(Context context, Video video) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Video video = getIntent().getParcelableExtra(EXTRA_VIDEO);
        // Without a video or a url, the screen stays on its bare layout: no title is set and
        // nothing plays.
        if (video == null || video.getUrl() == null) {
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(video.getTitle());
        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        // Anchoring places the controller relative to the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(video.getUrl()));
        // Playback begins once the VideoView has prepared the uri.
        videoView.start();
    }

    @Override
    protected void setStatusBarHeight(int height) {
        View appBar = findViewById(R.id.appBar);
        // The cast relies on the app bar's parent giving it margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) appBar.getLayoutParams();
        params.topMargin = height;
        appBar.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }
}
