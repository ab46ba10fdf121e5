/*
 * Shows a list of categories titled 更多热门分类 and opens a category's detail screen when one is
 * tapped. onCreate sets up a VirtualLayoutManager with a DelegateAdapter, fills it with a spacer,
 * a FilterAdapter and a second spacer, then asks the CommunityPresenter to load filters. Results
 * arrive in showFilters, which passes them to the adapter, and taps arrive in onFilterClick. It
 * uses the same activity_hot_category layout as HotArticalActivity.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.learning.english.ui.base.adapter.DelegateAdapter;
import app.learning.english.ui.base.adapter.SpaceAdapter;

import app.home.adapter2.FilterAdapter;
import app.mvp.contract.CommunityView;
import app.mvp.presenter.CommunityPresenter;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;

import java.util.List;

/**
 * 更多热门分类
 */
public class HotCategoryActivity extends LearnBaseActivity implements CommunityView, FilterAdapter.OnFilterClickListener{
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private FilterAdapter categoryAdapter;

    RecyclerView recyclerView;
    View appBar;

    TextView tvTitle;

    private CommunityPresenter presenter;//社区


    /**
     * Rows follow the order added: top spacer, category items, bottom spacer. delegateAdapter must
     * already exist when this runs.
     */
    private void setupAdapters(){
        delegateAdapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

        categoryAdapter = new FilterAdapter();
        categoryAdapter.setOnFilterClickListener(this); //监听点击事件
        delegateAdapter.addAdapter(categoryAdapter);

        delegateAdapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

    }

    @Override
    public void showFilters(List<FilterItem> categories, ErrorInfo error) {
        // Called by the presenter after loadSecondFilters. categoryAdapter is created in
        // setupAdapters before that load starts, so it is set here.
        categoryAdapter.setFilters(categories);
    }

    @Override
    public void showCommunities(List<Community> communities, ErrorInfo error) {

    }

    /**
     * 热门分类的点击事件
     */
    @Override
    public void onFilterClick(FilterItem filter) {
        CategoryDetailActivity.start(this, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_category;
    }


    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar's parent to be a ConstraintLayout. The margin moves the bar
        // below the translucent status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tvTitle must already be bound by super.onCreate for this call to work.
        tvTitle.setText("更多热门分类");

        StatusBarUtils.getInstance().setTranslucent(this, true);
        presenter = new CommunityPresenter();
        addPresenter(presenter);


        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        setupAdapters();

        // Started last, after the adapters exist, so showFilters has an adapter to fill.
        presenter.loadSecondFilters();
    }


}
