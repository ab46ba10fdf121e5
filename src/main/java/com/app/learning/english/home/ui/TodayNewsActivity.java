/*
 * Loads news through a NewsPresenter and shows it in a VirtualLayoutManager list. A StatePageView
 * covers the list while loading, when the result is empty, or after a network error. onCreate
 * prepares the empty and error pages, sets up the list and adapter, then creates the presenter and
 * starts the first load. The presenter drives the page through showLoading and showNews. Tapping a
 * news row opens its URL through Navigator, and tapping the error page retries the load.
 */
package com.app.learning.english.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.learning.english.ui.base.adapter.DelegateAdapter;

import app.home.news.ui.NewsAdapter;
import app.mvp.contract.NewsView;
import app.mvp.presenter.NewsPresenter;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.home.model.News;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.StatePageView;

import java.util.List;

/**
 * 今日新闻
 */
public class TodayNewsActivity extends LearnBaseActivity implements NewsView, NewsAdapter.NewsClickListener{
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private NewsAdapter newsAdapter;

    RecyclerView recyclerView;
    StatePageView statePageView;
    View appBar;

    private NewsPresenter presenter;//新闻
    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, TodayNewsActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_news;
    }

    private void setupAdapters(){
        newsAdapter = new NewsAdapter();
        newsAdapter.setOnNewsClickListener(this);
        delegateAdapter.addAdapter(newsAdapter);

    }

    @Override
    public void showNews(List<News> news, ErrorInfo error) {
        // Error code -1 shows the empty page. Any other code, for example 500, shows the network
        // error page, whose tap handler retries. The list is left untouched in both cases.
        if(error != null){
            if(error.code == -1){
                statePageView.setState(StatePageView.ViewState.Empty);
            }else {
                statePageView.setState(StatePageView.ViewState.NetError);
            }
            return;
        }
        // On success the state page is hidden before the list is filled, so the items are visible.
        statePageView.hide();
        newsAdapter.setNews(news);
    }

    @Override
    public void showLoading() {
        statePageView.setState(StatePageView.ViewState.Loading);
    }

    @Override
    public void onNewsClick(News news) {
        // Null rows are ignored instead of being passed to Navigator.
        if(news == null){
            return;
        }
        Navigator.getInstance().openWebUrl(this, news.getUrl());
    }

    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Text shown on the empty page when the load reports error code -1.
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("暂无新闻，请稍后再试~");
        // The retry handler is set before the presenter is created further down, so it checks for
        // null. A tap before then does nothing.
        statePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter == null){
                    return;
                }
                statePageView.setState(StatePageView.ViewState.Loading);
                presenter.loadNews();
            }
        });

        // Passes false here, while the hot-list screens pass true.
        StatusBarUtils.getInstance().setTranslucent(this, false);

        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        setupAdapters();

        // The presenter is created only after the adapter exists, so a showNews callback finds
        // newsAdapter already set.
        presenter = new NewsPresenter();
        addPresenter(presenter);
        presenter.loadNews();
    }


}
