/*
 * Shows a screen titled 猜你喜欢 that reuses the activity_hot_recommend layout. onCreate only makes
 * the status bar translucent and sets the title, and setStatusBarHeight pushes the app bar below
 * the status bar.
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
import com.wg.common.widget.BaseRecyclerView;

public class LikeActivity extends LearnBaseActivity {

    View appBar;

    TextView tvTitle;

    BaseRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.getInstance().setTranslucent(this, true);//将顶部透明

        tvTitle.setText("猜你喜欢");

    }

    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }
}
