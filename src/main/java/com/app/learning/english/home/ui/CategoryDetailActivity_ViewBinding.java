/*
 * Fills CategoryDetailActivity's title, app bar, recycler view and background fields from the
 * layout, after the base activity binding has done its own. Each lookup uses ButterKnife's
 * required-view helpers, which throw if the id is absent or the view has another type. The field
 * names assigned here must match the target's @BindView fields.
 */
package com.app.learning.english.home.ui;

import android.view.View;
import android.widget.TextView;

import com.english.bianeng.R;
import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.BaseRecyclerView;

public class CategoryDetailActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
	public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
		super(target, source);

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
		target.appBar = Utils.findRequiredView(source, com.english.bianeng.R.id.appBar, "field 'appBar'");
		target.recyclerView = Utils.findRequiredViewAsType(source, com.english.bianeng.R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);
		target.background = Utils.findRequiredViewAsType(source, com.english.bianeng.R.id.image, "field 'background'", SimpleDraweeView.class);
	}
}
