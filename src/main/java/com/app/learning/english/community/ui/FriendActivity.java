/*
 * Lists the posts of one author, received as a Parcelable Friend under the key "_friend" that
 * start() puts in. onCreate registers a presenter and asks it for posts matching the friend's uid.
 * Posts that come back through showCommunities fill the list, and tapping one opens
 * CommunityDetailActivity. Without a Friend, the list stays empty and no search starts.
 */
package com.app.learning.english.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.community.adapter.CommunityAdapter;
import app.community.contract.CommunityView;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import app.community.presenter.CommunityPresenterImpl;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.BaseRecyclerView;

import java.util.List;

public class FriendActivity extends LearnBaseActivity implements CommunityView {

    BaseRecyclerView recyclerView;
    View appBar;

    private CommunityAdapter communityAdapter;
    private CommunityPresenterImpl presenter;
    private Friend friend;

    @Override
    protected void setStatusBarHeight(int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = height;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showCommunities(List<Community> list, ErrorInfo e) {
        if (e != null) {
            return;
        }
        communityAdapter.updateCommunities(list);
    }

    @Override
    public void showFriends(List<Friend> list, ErrorInfo e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are used right after this call, so binding must have happened inside it.
        super.onCreate(savedInstanceState);

        StatusBarUtils.getInstance().setStatusBarMode(this, true);

        presenter = new CommunityPresenterImpl();
        addPresenter(presenter);

        friend = getIntent().getParcelableExtra("_friend");

        // The layout manager is set before the null check, so an empty list still lays out
        // correctly.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (friend == null) {
            return;
        }
        // The adapter is created only when a friend is present. It is set before the search, so a
        // result arriving at once has an adapter to fill.
        communityAdapter = new CommunityAdapter(new CommunityAdapter.OnCommunityClickListener() {
            @Override
            public void onItemClick(Community community) {
                Intent intent = new Intent(FriendActivity.this, CommunityDetailActivity.class);
                intent.putExtra("_commutiy", community);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(communityAdapter);
        // Filtering is by uid alone, so every post whose author has this uid is shown.
        presenter.searchCommunities(friend.getUid());


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    /**
     * The single entry point that puts the Friend under the key onCreate reads.
     */
    public static void start(Context context, Friend friend) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("_friend", friend);
        context.startActivity(intent);
    }
}
