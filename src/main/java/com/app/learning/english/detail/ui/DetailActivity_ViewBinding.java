/*
 * Wires DetailActivity's layout into its fields and click handlers after the base binding runs.
 * Each required view is looked up by id and, when typed, cast to its class, so a missing or
 * mistyped view fails at bind time. The prev, next, collect, record, play-record and play-sound
 * views forward clicks to the activity's matching methods through debouncing listeners, which drop
 * rapid repeat taps.
 */
package com.app.learning.english.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.english.bianeng.R;
import com.wg.common.widget.StatePageView;

public class DetailActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    super(target, source);

    // Reused for each clickable view, so one lookup feeds both the typed field and its listener.
    View view;
    target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.isWordLayout = Utils.findRequiredViewAsType(source, R.id.is_word_layout, "field 'isWordLayout'", LinearLayout.class);
    target.tvZH = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZH'", TextView.class);
    target.tvEN = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tvEN'", TextView.class);
    target.sym = Utils.findRequiredViewAsType(source, R.id.sym, "field 'sym'", TextView.class);
    target.tvWordLabel = Utils.findRequiredViewAsType(source, R.id.word_label, "field 'tvWordLabel'", TextView.class);
    target.tvWordExample = Utils.findRequiredViewAsType(source, R.id.word_example, "field 'tvWordExample'", TextView.class);
    target.tvExampleTrans = Utils.findRequiredViewAsType(source, R.id.word_example_trans, "field 'tvExampleTrans'", TextView.class);
    // The description names both the field and the method, so a failure message shows which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onClickPre'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    // Prev and next clicks take the same paths as the activity's swipe gestures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPre();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClickNext'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // Collect clicks may open sign-in first; the activity retries them from onActivityResult.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollected' and method 'onClickCollect'");
    target.ivCollected = Utils.castView(view, R.id.iv_collect, "field 'ivCollected'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'ivRecord' and method 'onClickRecord'");
    target.ivRecord = Utils.castView(view, R.id.record, "field 'ivRecord'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_record, "field 'ivPlayRecord' and method 'onClickPlayRecord'");
    target.ivPlayRecord = Utils.castView(view, R.id.play_record, "field 'ivPlayRecord'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayRecord();
      }
    });
    // The play-sound view has no field; it is bound only for its click, which replays the current
    // entry's sound.
    view = Utils.findRequiredView(source, R.id.play_sound, "method 'onPlaySound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaySound();
      }
    });
  }
}
