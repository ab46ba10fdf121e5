/*
 * The community tab. It shows an image banner whose current page drives the top background, a
 * vertical list of posts and a horizontal row of friends. onCreate creates the banner's
 * ImageLoader and the presenter. onViewCreated wires the views, which
 * CommunityFragment_ViewBinding has set, and starts both loads. Results come back through
 * showCommunities and showFriends, and an error there leaves the existing list unchanged. Tapping
 * a post opens CommunityDetailActivity, and tapping a friend opens FriendActivity.
 */
package com.app.learning.english.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.community.adapter.CommunityAdapter;
import app.community.adapter.FriendAdapter;
import app.community.contract.CommunityView;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import app.community.presenter.CommunityPresenterImpl;
import app.home.adapter.BannerImageLoader;
import com.app.learning.english.home.model.ImageLoader;
import com.app.learning.english.ui.BaseViewFragment;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.LinearItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class CommunityFragment extends BaseViewFragment implements CommunityView,
        CommunityAdapter.OnCommunityClickListener {
    View appBar;

    Banner banner;

    SimpleDraweeView topBackground;

    BaseRecyclerView recyclerView;
    BaseRecyclerView personRecyclerView;

    /**
     * Supplies both the banner's URL list and the image loading for the top background, so both
     * always use the same URLs.
     */
    private ImageLoader bannerModel;

    private CommunityPresenterImpl presenter;
    private CommunityAdapter communityAdapter;
    private FriendAdapter friendAdapter;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        banner.setImageLoader(new BannerImageLoader());
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerStyle(1);
        banner.setImages(bannerModel.getUrls());
        banner.start();
        // Loads the selected page's URL into topBackground, so the background always matches the
        // banner page being shown.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                bannerModel.loadImage(topBackground, bannerModel.getUrls().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows the first banner image before any page change happens. This needs getUrls() to
        // hold at least one URL, or get(0) throws.
        bannerModel.loadImage(topBackground, bannerModel.getUrls().get(0));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each adapter is created before its load call so that a result arriving at once, even
        // during the call, already has an adapter to fill.
        communityAdapter = new CommunityAdapter(this);
        recyclerView.setAdapter(communityAdapter);

        // The presenter and bannerModel come from onCreate(Bundle), which must run before this method or
        // both are null here.
        presenter.loadCommunities();

        personRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The same pixel size is passed as two of the decoration's arguments, which spaces the
        // friend items evenly.
        int dimen = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        personRecyclerView.addItemDecoration(new LinearItemDecoration(dimen, 0, false, dimen));
        friendAdapter = new FriendAdapter(new FriendAdapter.OnFriendClickListener() {
            @Override
            public void onItemClick(Friend friend) {
                // getActivity() is used as the Context, so a click after the fragment detaches
                // would pass null.
                FriendActivity.start(getActivity(), friend);
            }
        });
        personRecyclerView.setAdapter(friendAdapter);
        presenter.loadFriends();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated, so the model and presenter already exist when
        // the views are wired.
        bannerModel = new ImageLoader();

        presenter = new CommunityPresenterImpl();
        addPresenter(presenter);
    }

    @Override
    protected void onStatusBarHeight(int height) {
        super.onStatusBarHeight(height);
        // Same top-margin shift as in the activities; appBar's parent must be a ConstraintLayout
        // for the cast to work.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = height;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showFriends(List<Friend> list, ErrorInfo e) {
        // On error, the friend row keeps whatever it showed before.
        if (e != null) {
            return;
        }

        friendAdapter.updateFriends(list);

    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // The fragment sets the status bar mode each time it becomes visible. It passes false,
            // while the community activities pass true.
            StatusBarUtils.getInstance().setStatusBarMode(getActivity(), false);
            // banner is null before binding and after CommunityFragment_ViewBinding.unbind clears
            // it, so visibility changes at those times do nothing.
            if (banner == null) {
                return;
            }
            banner.startAutoPlay();
        } else {
            if (banner == null) {
                return;
            }
            banner.stopAutoPlay();
        }
    }

    void onClickMessage() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(Community community) {
        Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
        // Must be the same key, spelling included, that CommunityDetailActivity reads.
        intent.putExtra("_commutiy", community);
        startActivity(intent);
    }

    @Override
    public void showCommunities(List<Community> list, ErrorInfo e) {
        if (e != null) {
            return;
        }
        communityAdapter.updateCommunities(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_layout;
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }
}
