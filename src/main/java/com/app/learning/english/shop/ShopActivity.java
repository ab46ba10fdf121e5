/*
 * Hosts the shop screen: start launches this activity, and on a first creation onCreate places a
 * ShopFragment with its back arrow shown into the framelayout container of activity_shop.
 */
package com.app.learning.english.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;

public class ShopActivity extends LearnBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时恢复的页面已在容器里
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Passing true makes the fragment show its back arrow, whose tap finishes this
            // activity.
            ShopFragment fragment = ShopFragment.newInstance(true);
            transaction.add(R.id.framelayout, fragment);
            transaction.commit();
        }
    }

    /**
     * The empty override drops whatever the base class does with the top margin; the fragment sets
     * its own app bar's top margin in onStatusBarHeight instead.
     */
    @Override
    protected void setStatusBarHeight(int contentTopMargin) {
        // do nothing
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }
}
