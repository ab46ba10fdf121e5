/*
 * Marked deprecated, this screen shows a mixed list titled 热门推荐 in a plain LinearLayoutManager,
 * where each item may be a category or a community post. onCreate wires a RecommendAdapter whose
 * click callback checks each item's type and opens the matching detail screen. It then asks the
 * ObjectPresenter to load items. The presenter answers through showObjects, which fills the
 * adapter only when no error is reported.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.home.adapter.RecommendAdapter;
import app.mvp.contract.ObjectView;
import app.mvp.presenter.ObjectPresenter;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.ui.LearnBaseActivity;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.BaseRecyclerView;

import java.util.List;

@Deprecated
public class HotRecommendActivity extends LearnBaseActivity implements ObjectView{

    View appBar;

    TextView tvTitle;

    BaseRecyclerView recyclerView;

    private ObjectPresenter presenter;
    private RecommendAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_recommend;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.getInstance().setTranslucent(this, true);//将顶部透明

        tvTitle.setText("热门推荐");

        presenter = new ObjectPresenter();
        addPresenter(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter  = new RecommendAdapter(new RecommendAdapter.OnRecommendClickListener() {
            @Override
            public void onItemClick(Object item) {
                // A FilterItem opens the category detail screen, and a Community opens the post
                // detail screen with the "_commutiy" extra. Any other item type is ignored.
                if(item instanceof FilterItem){
                    CategoryDetailActivity.start(HotRecommendActivity.this, (FilterItem) item);
                }else if(item instanceof Community){
                    Intent intent = new Intent(HotRecommendActivity.this, CommunityDetailActivity.class);
                    intent.putExtra("_commutiy", (Community) item);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The load is started after the adapter is attached, so showObjects has an adapter to
        // fill.
        presenter.loadObjects();
    }

    @Override
    protected void setStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar's parent to be a ConstraintLayout. The top margin keeps the bar
        // under the translucent status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }



    @Override
    public void showObjects(List<Object> objects, ErrorInfo error) {
        // On any error the method returns early, so the adapter keeps whatever items it already
        // had.
        if(error != null){
            return;
        }
        adapter.setItems(objects);
    }
}
