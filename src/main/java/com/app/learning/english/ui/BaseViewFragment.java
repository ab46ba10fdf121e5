/*
 * Base fragment that binds ButterKnife-annotated views once the fragment's view exists. On
 * Lollipop and later it also passes the status bar height to subclasses through onStatusBarHeight.
 * By default getPresenters reports no presenters by returning null.
 */
package com.app.learning.english.ui;

import android.os.Build;
import android.view.View;

import butterknife.ButterKnife;

import com.wg.common.BaseFragment;
import com.wg.common.BasePresenter;
import com.wg.common.util.StatusBarUtils;

import java.util.List;

public abstract class BaseViewFragment extends BaseFragment {

    /**
     * 请注意 此方法是个回调，
     *
     * When using a Fragment, the view hierarchy is handled by the fragment(its view) not the Activity.<br/>
     * This however doesn't mean you have to write your own logic to handle the different views
     * that make up the layout. To help you in<br/>
     * this situation Butterknife allows you to bind a fragment to a class and handles
     * introducing all annotated views to the target.<br/>
     * To support this Butterknife requires a View to perform the bind operations on.
     */
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Binding runs after super.onViewCreated, on the view passed in, so the annotated fields
        // are looked up in the fragment's own view hierarchy.
        ButterKnife.bind(this, view);
        // Below Lollipop onStatusBarHeight is never called, so subclasses cannot rely on it
        // running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            onStatusBarHeight(StatusBarUtils.getStatusBarHeight(getActivity().getApplicationContext()));
        }
    }

    /**
     * Empty hook that subclasses override to react to the status bar height.
     */
    protected void onStatusBarHeight(int height) {

    }

    @Override
    protected List<? extends BasePresenter> getPresenters() {
        return null;
    }
}
