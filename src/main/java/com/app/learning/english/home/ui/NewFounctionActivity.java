/*
 * Marked deprecated, this screen shows a page whose title comes from the launching intent. Its
 * body is set once to the StatePageView empty state, with an empty icon and blank text.
 * setStatusBarHeight moves the app bar below the translucent status bar.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.StatePageView;

@Deprecated
public class NewFounctionActivity extends LearnBaseActivity {

    View appBar;

    TextView tvTitle;

    StatePageView statePageView;


    public static String EXTRA_TITLE = "_title";

    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callers pass the title under EXTRA_TITLE ("_title"). If the extra is absent,
        // getStringExtra returns null and the title view shows no text.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        tvTitle.setText(title);


        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("");
        // The state is set only here and never changed, so the page stays on the empty view.
        statePageView.setState(StatePageView.ViewState.Empty);


        StatusBarUtils.getInstance().setTranslucent(this, true);
    }

    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_founction;
    }
}
