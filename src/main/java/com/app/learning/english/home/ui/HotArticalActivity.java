/*
 * Shows a scrolling list of community posts titled 更多热门文章 and opens a post's detail screen when
 * one is tapped. onCreate builds a VirtualLayoutManager with a DelegateAdapter, stacks a spacer,
 * the CommunityAdapter and a second spacer into it, then asks the CommunityPresenter to load
 * communities. The presenter reports back through showCommunities, which hands the list to the
 * adapter. Taps come back through onCommunityClick. The adapters are built before the load starts
 * because the callback writes straight into communityAdapter.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.learning.english.ui.base.adapter.DelegateAdapter;
import app.learning.english.ui.base.adapter.SpaceAdapter;

import app.home.adapter2.CommunityAdapter;
import app.mvp.contract.CommunityView;
import app.mvp.presenter.CommunityPresenter;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;

import java.util.List;

/**
 * 更多热门文章
 */
public class HotArticalActivity extends LearnBaseActivity implements CommunityView, CommunityAdapter.OnCommunityClickListener{
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private CommunityAdapter communityAdapter;

    RecyclerView recyclerView;
    View appBar;

    TextView tvTitle;

    private CommunityPresenter presenter;//社区


    /**
     * Rows appear in the order the adapters are added: a qb_px_10 spacer, the community rows, then
     * a matching spacer at the bottom. delegateAdapter must already be created, so this runs only
     * after onCreate has built it.
     */
    private void setupAdapters(){
        delegateAdapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

        communityAdapter = new CommunityAdapter();
        communityAdapter.setOnCommunityClickListener(this);
        delegateAdapter.addAdapter(communityAdapter);

        delegateAdapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

    }

    @Override
    public void onCommunityClick(Community community) {
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        // The post travels as an extra under the exact key "_commutiy", so whatever reads it must
        // use the same spelling.
        intent.putExtra("_commutiy", community);
        startActivity(intent);
    }

    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar's parent to be a ConstraintLayout, or it throws
        // ClassCastException. Setting the top margin to the status bar height keeps the bar clear
        // of the translucent status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }


    @Override
    public void showFilters(List<FilterItem> categories, ErrorInfo error) {

    }

    @Override
    public void showCommunities(List<Community> communities, ErrorInfo error) {
        communityAdapter.setCommunities(communities);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound when
        // it returns.
        tvTitle.setText("更多热门文章");

        StatusBarUtils.getInstance().setTranslucent(this, true); //透明
        
        presenter = new CommunityPresenter();
        addPresenter(presenter);


        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        setupAdapters();

        presenter.loadSecondCommunities();
    }
}
