/*
 * Shows the user's collected Language items in a list, with an empty-state page when loading
 * reports an error. onCreate creates and registers a LanguagePresenter and sets up CollectAdapter.
 * Each onStart asks the presenter to load, and the answer comes back through showLanguages, which
 * either fills the adapter or shows the empty page. Tapping an item opens the detail page through
 * Navigator with the full list and that item's position. The view fields are filled by
 * CollectActivity_ViewBinding.
 */
package com.app.learning.english.mine.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.base.BaseSelectAdapter;
import app.ui.collect.CollectAdapter;
import app.ui.presenter.LanguagePresenter;
import app.ui.contract.LanguageView;

import com.app.learning.english.model.Language;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.StatePageView;

import java.util.List;

public class CollectActivity extends LearnBaseActivity implements LanguageView {
    View appBar;
    RecyclerView recyclerView;
    StatePageView statePageView;

    private LanguagePresenter presenter;
    private CollectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void setStatusBarHeight(int statusHeight) {
        // Moves the app bar down by the status bar height so it is not drawn underneath it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        params.topMargin = statusHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes true here, while MineFragment and SignInActivity pass false for the same call.
        StatusBarUtils.getInstance().setStatusBarMode(this, true);

        // Sets the message of the empty page, which showLanguages switches to when loading fails.
        statePageView.getEmptyPage().titleView.setText("暂无收藏，赶快去学习加以收藏吧~");

        // The presenter has to exist before onStart calls loadLanguages on it.
        presenter = new LanguagePresenter();
        addPresenter(presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Opens the tapped item together with the whole list and its position
        adapter = new CollectAdapter(new BaseSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Language language) {
                // indexOf returns the first equal item, so with duplicates the first match's
                // position is passed, and -1 if the item is not in the list.
                Navigator.getInstance().openDetail(CollectActivity.this, language,
                        adapter.getItems(), adapter.getItems().indexOf(language));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading in onStart rather than onCreate refetches the list every time the activity
        // becomes visible again, for example when the user comes back from the detail page.
        presenter.loadLanguages();
    }

    @Override
    public void showLanguages(List<Language> collects, ErrorInfo error) {
        // On error the empty page is shown and the adapter keeps whatever items it had. With no
        // error, even an empty list hides the state page and replaces the items.
        if (error != null) {
            statePageView.setState(StatePageView.ViewState.Empty);
        } else {
            statePageView.hide();
            adapter.setItems(collects);
        }
    }
}
