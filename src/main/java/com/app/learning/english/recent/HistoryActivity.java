/*
 * Screen that lists recently studied phrases. On creation it sets up the empty page, a vertical
 * list backed by HistoryAdapter, and a HistoryPresenter, then asks the presenter to load history.
 * Results come back through showHistory, and the clear button calls onClickClear to empty the
 * store. Tapping a row opens the detail screen with the whole list and the tapped position.
 */
package com.app.learning.english.recent;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.learning.english.model.Language;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

import java.util.List;

public class HistoryActivity extends LearnBaseActivity implements HistoryView {
    View appBar;
    BaseRecyclerView recyclerView;
    StatePageView statePageView;

    private HistoryAdapter adapter;
    private HistoryPresenter presenter;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }
    
    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar to sit in a ConstraintLayout; the top margin pushes it below
        // the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onHistoryChanged() {
        
    }

    @Override
    public void showHistory(List<Language> languages, ErrorInfo err) {
        // Any error, including the one the local store reports when there is no history or after
        // clearing, shows the empty page and empties the list.
        if(err != null) {
            statePageView.setState(StatePageView.ViewState.Empty);
            adapter.setItems(null);
            return;
        } else {
            statePageView.hide();
            adapter.setItems(languages);
        }
    }

    void onClickClear() {
        presenter.clearHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("抱歉，您最近暂未学习英语，赶紧学习吧~");
        
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(new HistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onItemClick(Language language) {
                // indexOf returns the position of the first entry equal to the tapped one in the
                // adapter's own list.
                Navigator.getInstance().openDetail(HistoryActivity.this, language, 
                        adapter.getItems(), adapter.getItems().indexOf(language));
            }
        });
        recyclerView.setAdapter(adapter);
        
        presenter = new HistoryPresenter();
        addPresenter(presenter);
        
        // Runs last because the local data source calls back at once, and showHistory needs
        // adapter to be set already.
        presenter.loadHistory();
    }
}
