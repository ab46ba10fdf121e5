/*
 * Home tab content. setupAdapters stacks the sections, and the video presenter is asked for videos
 * once the view is built. The community presenter is asked for communities and filters whenever
 * the tab is shown and the presenter reports them not yet loaded. showCommunities and showFilters
 * then place the results in the article and category sections. Tap callbacks send banners to the
 * web view, function tiles and section headers to their screens by the string key each item
 * carries, and videos, articles and categories to their detail screens. onViewCreated calls
 * loadVideos, so initPresenter must have created the presenters before it.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.learning.english.ui.base.adapter.DelegateAdapter;
import app.learning.english.ui.base.adapter.SpaceAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.model.BannerItem;
import com.app.learning.english.home.model.TaggedValue;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Video;
import com.app.learning.english.recent.HistoryActivity;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.shop.ShopActivity;
import com.app.learning.english.ui.BaseViewFragment;
import com.app.learning.english.video.VideoPlayerActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;

import app.home.adapter2.BannerAdapter;
import app.home.adapter2.CommunityAdapter;
import app.home.adapter2.FilterAdapter;
import app.home.adapter2.FunctionAdapter;
import app.home.adapter2.HeaderAdapter;
import app.home.adapter2.VideoAdapter;
import app.mvp.contract.CommunityView;
import app.mvp.contract.VideoView;
import app.mvp.presenter.CommunityPresenter;
import app.mvp.presenter.VideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab, built as one RecyclerView of stacked sections, each a BaseDelegateAdapter added to
 * one DelegateAdapter.
 */
public class HomeFragment extends BaseViewFragment implements
	HeaderAdapter.OnHeaderClickListener, BannerAdapter.OnBannerClickListener,
	FunctionAdapter.OnFunctionClickListener, FilterAdapter.OnFilterClickListener,
	VideoView, CommunityView, VideoAdapter.OnVideoClickListener, CommunityAdapter.OnCommunityClickListener {

	private VirtualLayoutManager layoutManager;
	private DelegateAdapter adapter;

	private FunctionAdapter functionAdapter;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.appBar)
	View appBar;
	private FilterAdapter categoryAdapter;
	private CommunityAdapter communityAdapter;
	private VideoAdapter videoAdapter;

	private VideoPresenter presenter;
	private CommunityPresenter communityPresenter;
	private BannerAdapter bannerAdapter;
	/**
	 * The video header is replaced whenever videos arrive, which is why it is kept as a field; the
	 * other headers keep the item set in setupAdapters.
	 */
	private HeaderAdapter videoSection;
	private HeaderAdapter hotArticleSection;
	private HeaderAdapter hotCategorySection;

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_layout;
	}

	/**
	 * Sections appear in the order they are added: banner, function tiles, spacer, category
	 * header and grid, article header and list, spacer, video header and list, spacer. Reordering
	 * these calls reorders the screen.
	 */
	private void setupAdapters() {
		bannerAdapter = new BannerAdapter();
		bannerAdapter.setOnBannerClickListener(this);
		adapter.addAdapter(bannerAdapter);

		// The function tiles (每日新闻, 商城) sit under the banner
		functionAdapter = new FunctionAdapter();
		functionAdapter.setOnFunctionClickListener(this);
		adapter.addAdapter(functionAdapter);

		adapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_8)));

		hotCategorySection = new HeaderAdapter();
		hotCategorySection.setOnHeaderClickListener(this);
		// The first HeaderItem argument is the key that onHeaderClick switches on; "2" opens the
		// hot category screen.
		hotCategorySection.setHeader(new HeaderAdapter.HeaderItem("2", "热门分类", true));
		adapter.addAdapter(hotCategorySection);

		categoryAdapter = new FilterAdapter();
		categoryAdapter.setOnFilterClickListener(this);
		adapter.addAdapter(categoryAdapter);


		hotArticleSection = new HeaderAdapter();
		hotArticleSection.setOnHeaderClickListener(this);
		// Key "3" routes header taps to the hot article screen in onHeaderClick.
		hotArticleSection.setHeader(new HeaderAdapter.HeaderItem("3", "热门文章", true));
		adapter.addAdapter(hotArticleSection);

		communityAdapter = new CommunityAdapter();
		communityAdapter.setOnCommunityClickListener(this);
		adapter.addAdapter(communityAdapter);

		adapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

		videoSection = new HeaderAdapter();
		// Key "4" routes header taps to the video list screen in onHeaderClick.
		videoSection.setHeader(new HeaderAdapter.HeaderItem("4", "精选视频", true));
		videoSection.setOnHeaderClickListener(this);
		adapter.addAdapter(videoSection);

		videoAdapter = new VideoAdapter();
		videoAdapter.setOnVideoClickListener(this);
		adapter.addAdapter(videoAdapter);

		adapter.addAdapter(new SpaceAdapter(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));
	}

	@Override
	public void onItemClick(BannerItem item) {
		// A null banner item is ignored; otherwise the item's URL opens in the web view.
		if (item == null) {
			return;
		}

		Navigator.getInstance().openWebUrl(getActivity(), item.getUrl());
	}

	@Override
	protected void onViewCreated(View contentView) {
		super.onViewCreated(contentView);

		layoutManager = new VirtualLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(layoutManager);

		adapter = new DelegateAdapter(layoutManager);
		mRecyclerView.setAdapter(adapter);

		// setupAdapters needs the DelegateAdapter to exist. loadVideos comes after it, so
		// showVideos finds videoSection and videoAdapter already in place.
		setupAdapters();

		presenter.loadVideos();

	}

	@Override
	public void initPresenter(Bundle savedInstanceState) {
		super.initPresenter(savedInstanceState);

		presenter = new VideoPresenter();
		addPresenter(presenter);

		communityPresenter = new CommunityPresenter();
		addPresenter(communityPresenter);
	}

	@Override
	protected void onStatusBarHeight(int statusBarHeight) {
		super.onStatusBarHeight(statusBarHeight);
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)appBar.getLayoutParams();
		params.topMargin = statusBarHeight;
		appBar.setLayoutParams(params);
	}

	@Override
	public void showVideos(List<Video> videos, ErrorInfo error) {
		if (error != null) {
			// On error, both the video header and the video list are set to null.
			videoSection.setHeader(null);
			videoAdapter.setVideos(null);
		} else {
			// The third HeaderItem argument becomes videos.size() > 3, whereas setupAdapters
			// always passed true.
			videoSection.setHeader(
				new HeaderAdapter.HeaderItem("4", "精选视频", videos.size() > 3));
			// With more than three videos, the items at positions 0, 1 and 3 are shown, else all
			List<Video> practicalVideos = new ArrayList<>();
			// For example, 6 videos give indices 0, 1 and 3, so three items are shown. With more
			// than three videos, index 2 and everything past 3 are skipped. Exactly 3 videos are
			// all shown.
			if (videos.size() > 3) {
				for (int i = 0; i < videos.size(); i++) {
					if (i < 2 || i == 3) {
						practicalVideos.add(videos.get(i));
					}
				}
			} else {
				practicalVideos.addAll(videos);
			}
			videoAdapter.setVideos(practicalVideos);
		}
	}

	@Override
	protected void onVisibilityChanged(boolean on) {
		super.onVisibilityChanged(on);
		// Banner autoplay runs only while the tab is visible and stops when it is hidden.
		// Communities and filters load only while the presenter reports them not yet loaded, so
		// returning to the tab does not refetch them.
		if (on) {
			StatusBarUtils.getInstance().setStatusBarMode(getActivity(), false);
			if (bannerAdapter != null) {
				bannerAdapter.startAutoPlay();
			}

			if (!communityPresenter.isCommunitiesLoaded()) {
				communityPresenter.loadFirstCommunities();
			}

			if (!communityPresenter.isFiltersLoaded()) {
				communityPresenter.loadFirstFilters();
			}
		} else if (bannerAdapter != null) {
			bannerAdapter.stopAutoPlay();
		}
	}

	@Override
	public void showCommunities(List<Community> items, ErrorInfo error) {
		// On error, the article list keeps what it had.
		if (error != null) {
			return;
		}
		communityAdapter.setCommunities(items);
	}

	@OnClick(R.id.recent)
	void onClickRecent() {
		Intent intent = new Intent(getActivity(), HistoryActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.search_bar)
	void onClickSearch() {
		Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
		startActivity(intent);
	}

	@Override
	public void onHeaderClick(HeaderAdapter.HeaderItem headerItem) {
		if (headerItem == null) {
			return;
		}
		// These keys match the HeaderItem ids set in setupAdapters. A null item or any other key
		// does nothing.
		if ("2".equals(headerItem.getData())) {
			Intent intent = new Intent(getActivity(), HotCategoryActivity.class);
			startActivity(intent);
		} else if ("3".equals(headerItem.getData())) {
			Intent intent = new Intent(getActivity(), HotArticalActivity.class);
			startActivity(intent);
		} else if ("4".equals(headerItem.getData())) {
			Intent intent = new Intent(getActivity(), VideoListActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onFunctionClick(TaggedValue function) {
		if (function == null) {
			return;
		}

		// "1" opens today's news and "2" opens the shop; a null item or any other value is
		// ignored.
		if ("1".equals(function.getValue())) {
			TodayNewsActivity.start(getActivity());
		} else if ("2".equals(function.getValue())) {
			ShopActivity.start(getActivity());
		}
	}

	@Override
	public void onVideoClick(Video video) {
		VideoPlayerActivity.start(getActivity(), video);
	}

	@Override
	public void showFilters(List<FilterItem> filters, ErrorInfo error) {
		// On error, the category grid keeps what it had.
		if (error != null) {
			return;
		}

		categoryAdapter.setFilters(filters);
	}

	@Override
	public void onCommunityClick(Community community) {
		Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
		// The receiving screen must read the community under this exact key, spelled as here.
		intent.putExtra("_commutiy", community);
		startActivity(intent);
	}

	@Override
	public void onFilterClick(FilterItem item) {
		CategoryDetailActivity.start(getActivity(), item);
	}
}
