/*
 * Opens a product URL in the best place available: the TaoBao app if it is installed, otherwise
 * the Tmll app, otherwise the in-app WebClientActivity. App launches go through ShopIntentLauncher
 * with a JumpResultCallback. When the launcher reports failure, that callback falls back to the
 * web view, so a failed app jump still shows the page while the activity is alive.
 */
package com.app.learning.english.shop.jump;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.learning.english.web.ui.WebClientActivity;

import java.lang.ref.WeakReference;

public class ShopJumper {
    private static ShopJumper instance;

    private void openInWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra(WebClientActivity.EXTRA_URL, url);
        activity.startActivity(intent);
    }

    public static ShopJumper getInstance() {
        if (instance == null) {
            synchronized (ShopJumper.class) {
                if (instance == null) {
                    instance = new ShopJumper();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the activity weakly so that a pending callback does not keep it alive. If the activity
     * has been collected, the fallback is dropped.
     */
    private class JumpResultCallback implements JumpCallback {
        private WeakReference<Activity> activityRef;

        public JumpResultCallback(Activity jumpActiity) {
            activityRef = new WeakReference<Activity>(jumpActiity);
        }

        @Override
        public void onResult(boolean success, String url, int errCode, String errMsg) {
            // Success needs no action; only a failure triggers the web-view fallback.
            if (success) {
                return;
            }
            if (activityRef == null) {
                return;
            }

            if (activityRef.get() == null) {
                return;
            }

            // 跳转失败的话，使用 WebView 打开
            openInWebView(activityRef.get(), url);
        }
    }

    public void open(Activity activity, String url) {
        // Empty or null URLs are ignored and nothing opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The checks run in this order, so TaoBao wins when both apps are installed. The launcher
        // repeats the install check itself.
        if (AppInstallChecker.getInstance().isInstalled(AppInstallChecker.ShopPlatform.TaoBao)) {
            ShopIntentLauncher.openTaobao(activity, url, null, new JumpResultCallback(activity));
        } else if (AppInstallChecker.getInstance().isInstalled(AppInstallChecker.ShopPlatform.Tmll)) {
            ShopIntentLauncher.openTmall(activity, url, new JumpResultCallback(activity));
        } else {
            openInWebView(activity, url);
        }
    }
}
