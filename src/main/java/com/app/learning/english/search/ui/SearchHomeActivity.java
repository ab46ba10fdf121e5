/*
 * Search screen wired to two presenters. LanguageSearchPresenter answers searches through
 * showResults, and WordListPresenter supplies suggested words through showWords. The search button
 * or a tapped suggestion runs search on the text, the change button asks for the next WORD_STEP
 * words, and a tapped result opens the detail screen with the whole result list so the user can
 * step through it.
 */
package com.app.learning.english.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.lang.contract.SearchResultView;
import app.lang.contract.WordListView;
import app.lang.presenter.LanguageSearchPresenter;
import app.lang.presenter.WordListPresenter;
import app.ui.search.SearchAdapter;

import com.app.learning.english.model.Language;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.widget.StatePageView;
import com.wg.common.widget.flow.FlowAdapter;
import com.wg.common.widget.flow.FlowLayout;

import java.util.List;

/**
 * Searches words by key and offers a list of words to search, WORD_STEP at a time.
 */
public class SearchHomeActivity extends LearnBaseActivity implements SearchResultView, WordListView {
    /**
     * Maximum number of suggestions shown at once, and also the step passed to advance.
     */
    private static final int WORD_STEP = 10;

    private EditText etSearch;
    private FlowLayout wordFlowLayout;
    private StatePageView statePageView;
    private SearchAdapter adapter;

    private LanguageSearchPresenter searchPresenter;
    private WordListPresenter wordListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSearch = findViewById(R.id.et_search);
        wordFlowLayout = findViewById(R.id.word_flow_layout);
        statePageView = findViewById(R.id.state_page_view);
        // The empty page's image is set once here; showResults only changes its title.
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(new SearchAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(Language language) {
                // The detail screen receives the presenter's result list and the tapped item's
                // index in that list.
                List<Language> results = searchPresenter.getResults();
                Navigator.getInstance().openDetail(SearchHomeActivity.this, language, results, results.indexOf(language));
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString());
            }
        });
        findViewById(R.id.change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordListPresenter.advance(WORD_STEP);
            }
        });

        // The presenters are created after the listeners, which read these fields only on a click,
        // after onCreate has finished.
        searchPresenter = new LanguageSearchPresenter();
        addPresenter(searchPresenter);
        wordListPresenter = new WordListPresenter();
        addPresenter(wordListPresenter);
        // The loaded words arrive in showWords.
        wordListPresenter.loadWords();
    }

    private void search(String key) {
        // An empty box does nothing, so no request is sent.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        searchPresenter.search(key);
    }

    @Override
    public void showResults(List<Language> res, ErrorInfo error) {
        // The adapter receives res even on error, so the list shows whatever came back.
        adapter.setLanguages(res);
        if (error != null) {
            statePageView.getEmptyPage().titleView.setText(error.message);
            statePageView.setState(StatePageView.ViewState.Empty);
        } else {
            statePageView.hide();
        }
    }

    @Override
    public void showWords(List<String> words, ErrorInfo e) {
        if (e != null) {
            // On error the words already shown are kept.
            return;
        }
        // subList is a view of at most WORD_STEP words. For example, 25 words show the first 10,
        // and 4 words show all 4.
        wordFlowLayout.setAdapter(new FlowAdapter<String>(words.subList(0, Math.min(WORD_STEP, words.size()))) {
            @Override
            public int getItemLayoutId(int position, String data) {
                return R.layout.search_word_item_layout;
            }

            @Override
            public void convert(ViewHolder holder, int position, String data) {
                holder.setText(R.id.title, data);
            }

            @Override
            public void onItemSelected(int position, String data) {
                // The box is filled first so it shows the word being searched.
                etSearch.setText(data);
                search(data);
            }
        });
    }

    @Override
    protected void setStatusBarHeight(int height) {
        View appBar = findViewById(R.id.appBar);
        // The cast relies on the app bar's parent giving it margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) appBar.getLayoutParams();
        params.topMargin = height;
        appBar.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }
}
