/*
 * Shows the languages of one category chosen elsewhere. The FilterItem arrives as the "_category"
 * extra written by start. Its name becomes the title and its key is passed to the filter presenter
 * to load the category's languages. A second presenter loads a Bing image URL into the background
 * view. Loaded languages fill a LanguageAdapter held by a DelegateAdapter on a
 * VirtualLayoutManager, and tapping one opens the detail screen with the whole list and the tapped
 * position.
 */
package com.app.learning.english.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.learning.english.ui.base.adapter.DelegateAdapter;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.ErrorInfo;
import com.wg.common.widget.BaseRecyclerView;

import app.home.adapter.LanguageAdapter;
import app.mvp.contract.BingImageView;
import app.mvp.contract.FilterView;
import app.mvp.presenter.BingImagePresenter;
import app.mvp.presenter.FilterPresenter;

import java.util.List;

public class CategoryDetailActivity extends LearnBaseActivity implements FilterView, BingImageView {

	@BindView(R.id.title)
	TextView tvTitle;

	private FilterPresenter categoryPresenter;
	@BindView(R.id.appBar)
	View appBar;
	@BindView(R.id.recycler_view)
	BaseRecyclerView recyclerView;

	private LanguageAdapter languageAdapter;
	private VirtualLayoutManager layoutManager;
	private DelegateAdapter adapter;

	@BindView(R.id.image)
	SimpleDraweeView background;
	private BingImagePresenter bingImagePresenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_category_detail;
	}

	private FilterItem filterItem;

	/**
	 * Pushes the app bar below the status bar by using the bar's height as the top margin. The
	 * cast requires the app bar's parent to be a ConstraintLayout.
	 */
	@Override
	protected void setStatusBarHeight(int statusBarHeight) {
		ConstraintLayout.LayoutParams params =
			(ConstraintLayout.LayoutParams)appBar.getLayoutParams();
		params.topMargin = statusBarHeight;
		appBar.setLayoutParams(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		filterItem = getIntent().getParcelableExtra("_category");
		// Without the extra, the title is cleared and setup stops here. No presenter, adapter or
		// load is created, so the list stays empty.
		if (filterItem != null) {
			tvTitle.setText(filterItem.name);
		} else {
			tvTitle.setText(null);
			return;
		}

		bingImagePresenter = new BingImagePresenter();
		addPresenter(bingImagePresenter);
		bingImagePresenter.loadImage();

		categoryPresenter = new FilterPresenter();
		addPresenter(categoryPresenter);

		languageAdapter = new LanguageAdapter(new LanguageAdapter.OnLanguageClickListener() {
			@Override
			public void onLanguageClick(Language language) {
				// The detail screen receives the full list plus the index from indexOf, which
				// matches by equals. If two languages are equal, the first one's index is sent.
				// For example, tapping the third item of [a, b, c] passes index 2.
				Navigator.getInstance().openDetail(CategoryDetailActivity.this, language,
					languageAdapter.getLanguages(), languageAdapter.getLanguages().indexOf(language));
			}
		});

		layoutManager = new VirtualLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new DelegateAdapter(layoutManager);
		recyclerView.setAdapter(adapter);
		adapter.addAdapter(languageAdapter);

		// Loading starts only after the adapter chain is attached, so showLanguages has a
		// languageAdapter to fill.
		categoryPresenter.loadLanguages(filterItem.key);
	}

	/**
	 * Pairs with onCreate, which reads the category back under the same "_category" key.
	 */
	public static void start(Context context, FilterItem filterItem) {
		Intent intent = new Intent(context, CategoryDetailActivity.class);
		intent.putExtra("_category", filterItem);
		context.startActivity(intent);
	}

	@Override
	public void showBingImage(String url) {
		background.setImageURI(url);
	}

	@Override
	public void showFilters(List<FilterItem> items, ErrorInfo error) {

	}

	@Override
	public void showLanguages(List<Language> languages, ErrorInfo error) {
		// On error the list keeps whatever it showed before.
		if (error != null) {
			return;
		}

		languageAdapter.setLanguages(languages);
	}
}
