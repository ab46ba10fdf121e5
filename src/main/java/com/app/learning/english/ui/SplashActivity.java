/*
 * Launch screen that waits for the remote config, keeps the splash visible for at least one second
 * from startTime, and then goes to a web URL from the config, to sign-in, or to home. onCreate
 * records startTime and requests the config through ConfigPresenter. onConfigResult works out the
 * remaining delay, and scheduleNavigation starts an Rx timer whose NavigationObserver performs the
 * jump on the main thread. onPause disposes the timer and onResume reschedules it with
 * navigationUrl, so no jump happens while the screen is paused. Sign-in is started for a result,
 * which onActivityResult handles.
 */
package com.app.learning.english.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.learning.english.home.model.HomeTabModel;
import com.app.learning.english.model.Config;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.callback.ConfigView;
import com.app.learning.english.ui.presenter.ConfigPresenter;
import com.english.bianeng.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends LearnBaseActivity implements ConfigView {

    /**
     * Request code that links the sign-in result back to onActivityResult.
     */
    private static final int REQ_SIGN_IN = 1001;
    private long startTime;
    private ConfigPresenter presenter;
    /**
     * Set by NavigationObserver.onSubscribe and cleared in onComplete. A non-null, disposed value
     * tells onResume that a pending jump was cancelled.
     */
    private Disposable disposable;
    /**
     * Target remembered so that a jump cancelled in onPause resumes with the same URL. Null means
     * the sign-in or home route.
     */
    private String navigationUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求登录页面
        if (requestCode == REQ_SIGN_IN) {
            // Any result other than RESULT_OK, such as backing out of sign-in, closes the splash
            // without opening home.
            if (resultCode == Activity.RESULT_OK) {
                // 登录成功，跳转到Home
                Navigator.getInstance().openHome(this);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher starts this activity again on top of an existing task, it closes at
        // once, so the user returns to the running screen instead of restarting the flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        UserManager.getInstance().register("13000000000", "PASSWORD_PLACEHOLDER", new UserManager.ResultCallback() {
            @Override
            public void onResult(int code, String msg) {

            }
        });
        new HomeTabModel();
        // 初始化配置
        presenter = new ConfigPresenter();
        addPresenter(presenter);

        // startTime is taken before the request, so the request's own duration counts toward the
        // one-second minimum.
        startTime = System.currentTimeMillis();
        presenter.requestConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 暂停时取消的跳转，回来后重新开始
        if (disposable != null && disposable.isDisposed()) {
            // Recomputed from the original startTime, so time spent paused counts toward the
            // minimum and a long pause resumes with no delay.
            long detTime = System.currentTimeMillis() - startTime;
            scheduleNavigation(detTime > 1000 ? 0 : (1000 - detTime), navigationUrl);
        }
    }

    @Override
    public void onConfigResult(Config cfg, Exception exp) {
        // Remaining splash time: a config that arrives after 300 ms waits another 700 ms, and one
        // that arrives after more than 1000 ms gets a delay of 0.
        long detTime = System.currentTimeMillis() - startTime;
        // 如果请求失败了，不能影响正常逻辑
        if (exp != null) {
            // A failed request still navigates, to sign-in or home, as if no URL were configured.
            scheduleNavigation(detTime > 1000 ? 0 : (1000 - detTime), null);
            return;
        }

        // When the config marks a web URL, that URL becomes the target; otherwise the normal
        // sign-in or home route is taken.
        if (cfg.isWebUrl()) {
            scheduleNavigation(detTime > 1000 ? 0 : (1000 - detTime), cfg.getUrl());
            return;
        }

        scheduleNavigation(detTime > 1000 ? 0 : (1000 - detTime), null);
    }

    /**
     * 延迟指定毫秒后跳转到目标页面
     */
    private void scheduleNavigation(long delay, String url) {
        navigationUrl = url;
        // observeOn sends completion to the main thread, where starting activities and finish run.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NavigationObserver(url));
    }

    private class NavigationObserver implements Observer<Long> {
        private String target;

        NavigationObserver(String target) {
            this.target = target;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Stores the handle so that onPause can cancel the pending jump.
            SplashActivity.this.disposable = disposable;
        }

        @Override
        public void onNext(Long aLong) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
            // Cleared first so that onResume does not reschedule after a jump has completed.
            SplashActivity.this.disposable = null;
            // An empty target means no web page. A user who is not logged in goes to sign-in, and
            // the splash stays open for the result; a logged-in user goes to home.
            if (TextUtils.isEmpty(target)) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    // 未登录，请登录后进入
                    Navigator.getInstance().openSignIn(SplashActivity.this, REQ_SIGN_IN);
                    // Returning skips finish, so this activity is still there to receive the
                    // REQ_SIGN_IN result.
                    return;
                }
                // 已登录，跳转到Home
                Navigator.getInstance().openHome(SplashActivity.this);
            } else {
                // 进入到目标页面
                Navigator.getInstance().openWebUrlWithTitle(SplashActivity.this, target,
                        false, null);
            }
            // Closes the splash after home or the web page has been opened.
            SplashActivity.this.finish();
        }
    }

    @Override
    protected void setStatusBarHeight(int h) {
    }

    void onClickSure() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
