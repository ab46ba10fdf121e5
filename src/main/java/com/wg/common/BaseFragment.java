/*
 * Base page that ties presenters to the fragment: presenters made in initPresenter during onCreate
 * are attached as they are added and detached in onDestroy. Each lifecycle hook that can change
 * whether the page is seen calls updateVisibility, which reports only real changes, never a repeat
 * of the last state.
 */
package com.wg.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates getLayoutId(), creates its presenters in initPresenter before the view exists, and
 * calls onVisibilityChanged whenever the page starts or stops being seen (resumed, not hidden and,
 * in a pager, the current page).
 */
public abstract class BaseFragment extends BasePage {
    private final List<BasePresenter> presenters = new ArrayList<>();
    /**
     * Last reported state; because it starts false, the first time the page is seen fires
     * onVisibilityChanged(true).
     */
    private boolean visible;

    protected abstract int getLayoutId();

    public void initPresenter(Bundle savedInstanceState) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected List<? extends BasePresenter> getPresenters() {
        return presenters;
    }

    @SuppressWarnings("unchecked")
    protected void addPresenter(BasePresenter presenter) {
        // Attached before being stored, so the presenter has its view as soon as it is added.
        presenter.attachView(this);
        presenters.add(presenter);
    }

    public void showLoading() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        // In a pager an off-screen page keeps its hint false, and a page hidden by a transaction
        // counts as not seen either, even while resumed.
        boolean now = isResumed() && getUserVisibleHint() && !isHidden();
        if (now != visible) {
            visible = now;
            onVisibilityChanged(now);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy means late answers find getView() null.
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }
}
