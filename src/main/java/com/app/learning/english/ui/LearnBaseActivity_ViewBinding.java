/*
 * ButterKnife binding for LearnBaseActivity. It looks up the view with id back in the given source
 * view and, when found, sends its clicks to onClickBack through a debouncing listener. The lookup
 * tolerates a missing view, matching the @Optional method, so layouts without a back view still
 * bind.
 */
package com.app.learning.english.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.english.bianeng.R;

/**
 * <p>通过 编译时注解自动生成的Butterknife 自动绑定类，新添加的view需要，运行一次编译，
 * 添加绑定关系。</p>
 * <p>以便在不写任何代码的情况下让Butterknife认识到新添加的view 控件和方法。</p>
 * <p><b>注意在每次添加新的控件需要点击时候，编译一次，Butterknife 帮助你自动生成一个与之对应的ViewBinding类</b></P>
 */
public class LearnBaseActivity_ViewBinding implements Unbinder {
    public LearnBaseActivity_ViewBinding(final LearnBaseActivity target, View source) {
        View view;
        view = source.findViewById(R.id.back);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBack();
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
