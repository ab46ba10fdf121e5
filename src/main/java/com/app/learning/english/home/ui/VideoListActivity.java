/*
 * Loads videos through a VideoPresenter into a VirtualLayoutManager list and opens the player when
 * a video is tapped. A StatePageView handles the loading, empty and network-error states. onCreate
 * creates the presenter first, prepares the empty and error pages, sets up the list and adapter,
 * then starts the load. Results come back through showLoading and showVideos. Tapping the error
 * page reloads the list.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.learning.english.ui.base.adapter.DelegateAdapter;

import app.home.video.ui.VideoAdapter;
import app.mvp.contract.VideoView;
import app.mvp.presenter.VideoPresenter;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.model.Video;
import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.video.VideoPlayerActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.StatePageView;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListActivity extends LearnBaseActivity implements VideoView, VideoAdapter.VideoClickListener{
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private VideoAdapter videoAdapter;

    RecyclerView recyclerView;
    StatePageView statePageView;
    View appBar;

    private VideoPresenter presenter;//视频
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    /**
     * delegateAdapter must exist before this runs. The VideoAdapter is the only child added, so
     * the list has no spacers.
     */
    private void setupAdapters(){
        videoAdapter = new VideoAdapter();
        videoAdapter.setOnVideoClickListener(this);
        delegateAdapter.addAdapter(videoAdapter);
    }

    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }


    @Override
    public void showVideos(List<Video> videos, ErrorInfo error) {
        // The state page is hidden first and shown again only on error: code -1 gives the empty
        // page, and any other code, say 404, gives the network error page. On success it stays
        // hidden and the adapter gets the list.
        statePageView.hide();
        if(error != null){
            if(error.code == -1){
                statePageView.setState(StatePageView.ViewState.Empty);
            }else {
                statePageView.setState(StatePageView.ViewState.NetError);
            }
            return;
        }
        videoAdapter.setVideos(videos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoPresenter();
        addPresenter(presenter);

        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        // Text shown on the empty page when the load reports error code -1.
        statePageView.getEmptyPage().titleView.setText("暂无精彩视频，请稍后再试~");
        statePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is assigned at the top of onCreate, before this handler is set.
                // The check only covers a null presenter.
                if(presenter == null){
                    return;
                }
                statePageView.setState(StatePageView.ViewState.Loading);
                presenter.loadVideos();
            }
        });

        // Passes false here, while the hot-list screens pass true.
        StatusBarUtils.getInstance().setTranslucent(this, false);

        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        setupAdapters();

        // Started after setupAdapters so showVideos finds videoAdapter set.
        presenter.loadVideos();
    }

    @Override
    public void showLoading() {
        statePageView.setState(StatePageView.ViewState.Loading);
    }

    //视频播放器
    @Override
    public void onVideoClick(Video video) {
        // Null rows are ignored rather than passed to the player.
        if(video == null){
            return;
        }
        VideoPlayerActivity.start(this, video);
    }
}
