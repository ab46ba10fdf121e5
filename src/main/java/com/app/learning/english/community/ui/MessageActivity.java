/*
 * A message screen that always shows the empty state: an empty icon and a "no messages" title,
 * with the status bar mode set to match the other community screens.
 */
package com.app.learning.english.community.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.StatePageView;

public class MessageActivity extends LearnBaseActivity {

    StatePageView statePageView;

    View appBar;

    @Override
    protected void setStatusBarHeight(int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = height;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statePageView is used right after super.onCreate, so binding must already have happened
        // inside that call.
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("抱歉，您当前暂无消息~");
        statePageView.setState(StatePageView.ViewState.Empty);
        StatusBarUtils.getInstance().setStatusBarMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
}
