/*
 * Overlays one of three full-size placeholder pages (loading, empty, network error) or hides
 * itself entirely. setState first hides every page, then shows the page whose list index equals
 * the state's enum ordinal, so the order of addView calls in initViews must match ViewState's
 * order: Loading, Empty, NetError. None hides the whole view, and hide is a shortcut to it. The
 * empty and error pages are returned by getters so callers can set their image and texts; the
 * error page starts with a preset title and description.
 */
package com.wg.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wg.common.R;
import com.wg.common.support.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态布局
 */

public class StatePageView extends ConstraintLayout {

    /**
     * Starts as null so the first setState(None) in initViews gets past the equality check; after
     * construction it holds the current state.
     */
    private ViewState state = null;

    /**
     * Index 0 is loading, 1 is empty and 2 is the error page, matching the ordinals of the first
     * three ViewState values.
     */
    private List<ViewGroup> pages;

    private ErrorPage emptyPage;
    private ErrorPage errorPage;

    public StatePageView(Context context) {
        this(context, null);
    }

    public StatePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        List<ViewGroup> tmp = new ArrayList<>(3);

        LoadingPage loadingPage = new LoadingPage(getContext());
        // Setting a click listener makes the page clickable, so touches on a visible page are
        // consumed instead of reaching the views beneath it.
        loadingPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        loadingPage.setVisibility(GONE);
        addView(loadingPage);
        tmp.add(loadingPage);

        emptyPage = new ErrorPage(getContext());
        emptyPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        emptyPage.setVisibility(GONE);
        addView(emptyPage);
        tmp.add(emptyPage);

        errorPage = new ErrorPage(getContext());
        errorPage.setVisibility(GONE);
        errorPage.titleView.setText("网络不给力");
        errorPage.descView.setText("点击屏幕刷新或者稍后重试");
        addView(errorPage);
        tmp.add(errorPage);

        pages = tmp;

        // With MATCH_CONSTRAINT each page takes its size from the constraints assigned next.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // Pinning each page to all four parent edges makes the MATCH_CONSTRAINT size fill this
        // view.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        loadingPage.setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        emptyPage.setLayoutParams(params);

        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        errorPage.setLayoutParams(params);



        // Called last so that every page already exists; the view stays GONE until a caller
        // chooses a state.
        setState(ViewState.None);
    }

    public void setState(ViewState state) {

        // Setting the current state again returns without changing anything.
        if (this.state == state) {
            return;
        }

        for (ViewGroup page : pages) {
            page.setVisibility(GONE);
        }

        // A null state gets past the check above once construction has set None, and the switch on
        // it then throws a NullPointerException.
        switch (state) {
            case None:
                this.state = state;
                this.setVisibility(GONE);
                break;
            default:
                this.state = state;
                // Empty has ordinal 1, so pages.get(1), the empty page, is shown; None (ordinal 3)
                // never reaches this line, and pages has only three entries.
                pages.get(state.ordinal()).setVisibility(VISIBLE);
                this.setVisibility(VISIBLE);
                break;
        }
    }

    public ErrorPage getEmptyPage() {
        return emptyPage;
    }

    public ErrorPage getErrorPage() {
        return errorPage;
    }

    public void hide() {
        // Has the same effect as setState(None), which would also return early when None is
        // already set.
        if (this.state == ViewState.None) {
            return;
        }
        setState(ViewState.None);
    }


    /**
     * The declaration order matters: the ordinals of the first three values index the pages list.
     */
    public enum ViewState {
        Loading,
        Empty,
        NetError,
        None,
    }

    public static class LoadingPage extends ConstraintLayout {

        public LoadingPage( Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            View loadingView = new LoadingView(getContext());
            // The LoadingView gets a fixed square size from a dimension resource and is centred by
            // its constraints to all four parent edges.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_25),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_25));
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            loadingView.setLayoutParams(params);
            addView(loadingView);
        }
    }

    public static class ErrorPage extends ConstraintLayout {

        public ImageView imageView;
        public TextView descView;
        public TextView titleView;

        public ErrorPage( Context context) {
            super(context);
            initViews();
        }

        /**
         * Stacks an empty spacer taking 30% of the page height, then the icon, the title and the
         * description, each centred horizontally below the one before.
         */
        private void initViews() {
            View topView = new View(getContext());
            // The spacer, icon and title need ids because topToBottom constraints refer to them;
            // the description has none, as nothing is placed below it.
            topView.setId(R.id.top);
            addView(topView);

            ImageView errorIcon = new ImageView(getContext());
            errorIcon.setId(R.id.image);
            addView(errorIcon);
            imageView = errorIcon;

            TextView title = new TextView(getContext());
            title.setId(R.id.title);
            title.setTextSize(13);
            title.setTextColor(Color.parseColor("#999A9D"));
            title.setGravity(Gravity.CENTER);
            addView(title);
            titleView = title;

            TextView desc = new TextView(getContext());
            desc.setTextSize(13);
            desc.setTextColor(Color.parseColor("#999A9D"));
            desc.setGravity(Gravity.CENTER);
            addView(desc);
            descView = desc;

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            // With MATCH_CONSTRAINT_PERCENT at 0.3, a 1000px tall page gets a 300px spacer, so the
            // icon's top sits at 300px.
            params.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
            params.matchConstraintPercentHeight = 0.3f;
            topView.setLayoutParams(params);

            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToBottom = topView.getId();
            errorIcon.setLayoutParams(params);

            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            // dpToPx converts to pixels: 20dp side margins on the title and description, with the
            // title 20dp below the icon.
            params.leftMargin = DisplayUtils.dpToPx(getContext(), 20.f);
            params.rightMargin = DisplayUtils.dpToPx(getContext(), 20.f);
            params.topToBottom = errorIcon.getId();
            params.topMargin = DisplayUtils.dpToPx(getContext(), 20.f);
            title.setLayoutParams(params);

            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = DisplayUtils.dpToPx(getContext(), 20.f);
            params.rightMargin = DisplayUtils.dpToPx(getContext(), 20.f);
            params.topToBottom = title.getId();
            // The description sits 10dp below the title.
            params.topMargin = DisplayUtils.dpToPx(getContext(), 10.f);
            desc.setLayoutParams(params);
        }

        /**
         * Replaces the icon with the given drawable resource.
         */
        public void setImage(int resId) {
            imageView.setImageResource(resId);
        }
    }
}
