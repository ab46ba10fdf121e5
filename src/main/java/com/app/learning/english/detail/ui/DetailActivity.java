/*
 * Shows one Language entry in detail: its Chinese and English text, an optional phonetic symbol
 * and usage example, collect state, and audio for playing the sound and recording the user's own
 * voice. The entry comes from the launching Intent, either as a parcelled Language or as an id
 * looked up through LanguageFinder. showLanguage then renders it, adds it to history and plays its
 * sound. Prev/next buttons and left/right swipes step through the shared static list
 * LearnApp.languages, using position as the index. Collect results arrive over EventBus and update
 * the collect icon only when they come from the entry on screen.
 */
package com.app.learning.english.detail.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.permissions.PermissionCallback;
import com.helper.permissions.PermissionGroup;
import com.helper.permissions.PermissionRequest;

import com.app.learning.english.application.LearnApp;
import app.resource.AudioPlayer;
import com.app.learning.english.model.Language;
import com.app.learning.english.recent.HistoryPresenter;
import com.app.learning.english.recent.HistoryView;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.LearnBaseActivity;
import app.language.lookup.LanguageFinder;
import app.ui.gesture.SwipeGestureListener;
import app.audio.AudioManager;
import com.english.bianeng.R;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.StatePageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends LearnBaseActivity implements HistoryView {

    /**
     * Id from the "_sound_id" extra, used only when no Language was parcelled into the Intent.
     */
    private String soundId;
    /**
     * Index of the current entry in LearnApp.languages; it is -1 when the Intent has no
     * "_position" extra, which makes isFirstItem true.
     */
    private int position;

    LinearLayout isWordLayout;
    TextView tvZH;
    TextView tvEN;
    TextView sym;

    TextView tvWordLabel;
    TextView tvWordExample;
    TextView tvExampleTrans;

    ImageView ivCollected;
    ImageView ivPre;
    ImageView ivNext;

    ImageView ivRecord;
    ImageView ivPlayRecord;

    View appBar;
    StatePageView statePageView;
    View content;

    private LanguageFinder soundRepository;
    private HistoryPresenter recentPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Entry currently on screen; EventBus messages are matched against this exact instance.
     */
    private Language language;

    /**
     * Hides the arrow for a direction with no further entry, so with 5 entries position 0 hides
     * prev and position 4 hides next.
     */
    private void updateNavArrows() {
        ivPre.setVisibility(isFirstItem() ? View.GONE : View.VISIBLE);
        ivNext.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
    }

    private GestureDetector gestureDetector;

    private void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getApplicationContext(), new GestureNavListener());
        }
    }

    /**
     * True at or before index 0, or when no list is shared, which blocks stepping back.
     */
    private boolean isFirstItem() {
        return position <= 0 || LearnApp.languages == null;
    }

    /**
     * True when no list is shared or position is at the last index, e.g. position 4 of a 5-element
     * list.
     */
    private boolean isLastItem() {
        return LearnApp.languages == null || position >= LearnApp.languages.size() - 1;
    }

    @Override
    public void onHistoryChanged() {

    }

    @Override
    public void showHistory(List<Language> languages, ErrorInfo error) {

    }

    /**
     * Maps swipes to navigation: a left swipe goes to the next entry and a right swipe to the
     * previous one.
     */
    private class GestureNavListener extends SwipeGestureListener {

        @Override
        protected void onSwipeLeft() {
            onClickNext();
        }

        @Override
        protected void onSwipeRight() {
            onClickPre();
        }
    }

    private void updateRecordIcon() {
        ivRecord.setImageResource(AudioManager
                .getDefaultInstance().isRecording() ? R.mipmap.record_stop : R.mipmap.record_start);
    }

    /**
     * Asks for the default permission group plus RECORD_AUDIO and starts recording only if every
     * requested permission is granted; otherwise a toast asks the user to enable them and nothing
     * is recorded.
     */
    private void requestRecordPermission() {
        PermissionRequest request = PermissionRequest.with(this);
        request.permission(PermissionGroup.DEFAULT);
        request.permission(Manifest.permission.RECORD_AUDIO);
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    AudioManager.getDefaultInstance().startRecording();
                    updateRecordIcon();
                } else {
                    Toast.makeText(DetailActivity.this, "有部分权限未打开，请打开权限后使用，谢谢~"
                            , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    /**
     * Renders the current entry; the recorder is reset first so a take from the previous entry is
     * not kept when navigating.
     */
    private void showLanguage() {
        AudioManager.getDefaultInstance().clearDirectory();

        AudioManager.getDefaultInstance().pauseRecording();
        ivRecord.setImageResource(R.mipmap.record_start);

        // A null entry, for instance an id LanguageFinder could not resolve, shows the empty page
        // instead of content.
        if (language == null) {
            statePageView.setState(StatePageView.ViewState.Empty);
            content.setVisibility(View.GONE);
            return;
        }

        // Each shown entry is added to history, and its sound plays right away.
        recentPresenter.addHistory(language);
        updateNavArrows();

        onPlaySound();

        statePageView.hide();
        content.setVisibility(View.VISIBLE);
        // The collect icon is not set here; it changes only in onLanguageMessageDataChanged.
        language.checkCollect();

        tvZH.setText(language.getName());
        tvEN.setText(language.getEn());

        // Entries that are not of type one show only the two text lines, with the symbol and
        // example hidden.
        if(!language.isTypeOne()) {
            isWordLayout.setVisibility(View.GONE);
            sym.setVisibility(View.GONE);
            return;
        }

        String symbol = language.getSym();
        // An empty symbol leaves the view visible but blank; otherwise a symbol such as ei is
        // shown as [ei].
        sym.setText(TextUtils.isEmpty(symbol) ? null : String.format("[%s]", symbol));
        sym.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(language.getExample())) {
            isWordLayout.setVisibility(View.VISIBLE);
            String title = String.format("使用\"%s\"示例：", language.getEn());
            // The bold italic span covers just the English word: the text before it is two
            // characters plus a quote, so for "apple" the span runs from index 3 to 8.
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC)
                    , 3, 3 + language.getEn().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWordLabel.setText(spannableString);
            tvWordExample.setText(language.getExample());
            tvExampleTrans.setText(language.getExampleTrans());
        } else {
            isWordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers a parcelled Language, then a lookup by sound id, and falls back to the empty page
     * when neither is present.
     */
    protected void handleIntent(Intent intent) {
        soundId = intent.getStringExtra("_sound_id");

        language = intent.getParcelableExtra("Language");

        position = intent.getIntExtra("_position", -1);
        if (language != null) {
            showLanguage();
        } else {
            if (!TextUtils.isEmpty(soundId)) {
                language = soundRepository.findById(soundId);
                showLanguage();
            } else {
                content.setVisibility(View.GONE);
                statePageView.setState(StatePageView.ViewState.Empty);
            }
        }
    }

    @Override
    protected void setStatusBarHeight(int height) {
        // appBar must sit in a ConstraintLayout for this cast; the top margin pushes it below the
        // status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        params.topMargin = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter and LanguageFinder must exist before handleIntent runs, since showLanguage
        // records history and the id path uses the finder.
        recentPresenter = new HistoryPresenter();
        addPresenter(recentPresenter);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        soundRepository = new LanguageFinder();
        StatusBarUtils.getInstance().setStatusBarMode(this, false);

        statePageView.setState(StatePageView.ViewState.Loading);
        // The empty page's title is set before handleIntent may switch to the empty state.
        statePageView.getEmptyPage().titleView.setText("暂无对应英语详情");

        handleIntent(getIntent());

        initGestureDetector();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the swipe detector first; when it reports the event handled, child views
        // do not receive it.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    // 登录成功后收藏、取消收藏用户选择的英语
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // 1001 is the request code onClickCollect passes to the sign-in screen, so a successful
        // sign-in retries the collect action.
        if (requestCode == 1001) {
            onClickCollect();
        }
    }

    ////// 事件/拦截 //////

    // 收藏
    void onClickCollect() {
        // Signed-out users are sent to sign-in instead; toggleCollect runs only when logged in,
        // and the icon changes only in the EventBus handler.
        if (!UserManager.getInstance().isLoggedIn()) {
            Navigator.getInstance().openSignIn(this, 1001);
        } else {
            language.toggleCollect();
        }
    }

    // 上一个
    void onClickPre() {
        // Arrows are refreshed from the current position before it changes; showLanguage refreshes
        // them again for the new entry.
        updateNavArrows();

        if (isFirstItem()) {
            return;
        }

        if (LearnApp.languages != null) {
            position = position - 1;
            language = LearnApp.languages.get(position);
            showLanguage();
        }
    }

    // 下一个
    void onClickNext() {
        updateNavArrows();

        if (isLastItem()) {
            return;
        }

        if (LearnApp.languages != null) {
            position = position + 1;
            language = LearnApp.languages.get(position);
            showLanguage();
        }
    }

    //发音
    void onPlaySound() {
        // Plays the entry's sound URL as an asset through the shared AudioPlayer.
        AudioPlayer.getInstance().playAsset(this, language.getSoundUrl());
    }

    // 开始或者结束录音
    void onClickRecord() {
        // When not recording, recording starts only inside the permission callback, so the refresh
        // below may still show the start icon until onGranted refreshes it again.
        if (AudioManager.getDefaultInstance().isRecording()) {
            AudioManager.getDefaultInstance().pauseRecording();
        } else {
            requestRecordPermission();
        }

        updateRecordIcon();
    }

    // 播放录音
    void onClickPlayRecord() {
        // Plays the last recording only if the recorder has a file path, and stops any current
        // playback first.
        if (!TextUtils.isEmpty(AudioManager.getDefaultInstance().getFilePath())) {
            AudioPlayer.getInstance().stop(this);
            AudioPlayer.getInstance().playFile(this, AudioManager.getDefaultInstance().getFilePath(), null);
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the shared list so it does not outlive this screen; isFirstItem and isLastItem
        // treat a null list as no navigation.
        LearnApp.languages = null;
        super.onDestroy();

        // Discards any recording in progress, then stops receiving EventBus messages.
        AudioManager.getDefaultInstance().cancelRecording();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops sound playback whenever the screen is no longer visible.
        AudioPlayer.getInstance().stop(this);
    }

    ///// 事件订阅 /////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageMessageDataChanged(Language.EventMessage msg) {
        if (msg == null) {
            return;
        }

        // Identity check: messages about other Language instances, even ones with equal data, are
        // ignored.
        if (msg.sender != language) {
            return;
        }

        // A finished collect-state check only syncs the icon with isCollected.
        if ("msg_check_collect_did".equals(msg.name)) {
            ivCollected.setImageResource(!language.isCollected() ? R.mipmap.uncollect_icon : R.mipmap.collected_icon);
        } else if ("msg_collect_data_did".equals(msg.name)) {
            final Map<String, Object> info = msg.data;
            // For collect and unCollect results, an error entry in the data map returns silently;
            // success shows a toast and syncs the icon.
            if ("collect".equals(info.get("action"))) { //收藏
                ErrorInfo error = (ErrorInfo) info.get("error");
                if (error != null) return;

                Toast.makeText(this, "收藏成功~", Toast.LENGTH_SHORT).show();
                ivCollected.setImageResource(!language.isCollected() ? R.mipmap.uncollect_icon : R.mipmap.collected_icon);
            } else if ("unCollect".equals(info.get("action"))) { //取消收藏
                ErrorInfo error = (ErrorInfo) info.get("error");
                if (error != null) return;

                Toast.makeText(this, "成功取消收藏~", Toast.LENGTH_SHORT).show();
                ivCollected.setImageResource(!language.isCollected() ? R.mipmap.uncollect_icon : R.mipmap.collected_icon);
            }
        }
    }
}
