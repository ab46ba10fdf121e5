/*
 * Activity base that keeps the presenters passed to addPresenter. Each one is attached to this
 * activity at once, and all of them are detached in onDestroy.
 */
package com.wg.common;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenters added here are attached to this activity and detached when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final List<BasePresenter> presenters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected void addPresenter(BasePresenter presenter) {
        // The presenter is attached before it is tracked. Adding the same presenter twice tracks
        // it twice, so it is detached twice.
        presenter.attachView(this);
        presenters.add(presenter);
    }

    /**
     * The page shown now, for screens that host pages; null otherwise.
     */
    protected BasePage getCurrentFragment() {
        return null;
    }

    public void showLoading() {
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached in the order they were added, before super.onDestroy runs.
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }
}
