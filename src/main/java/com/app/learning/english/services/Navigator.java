/*
 * Lazily created singleton that builds an Intent for each screen. Web pages all go through
 * openWebUrlWithTitle. openDetail passes its word list to DetailActivity through the static
 * LearnApp.languages field instead of the Intent.
 */
package com.app.learning.english.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.CollectActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.web.ui.WebClientActivity;

import java.util.List;

/**
 * Opens the app's screens.
 */
public class Navigator {
    /**
     * Pages packaged in the app's assets. PrivacyAgreementDialog also passes these urls to its
     * listener when a link is tapped.
     */
    public static final String USER_PROTOCOL_URL = "file:///android_asset/user_protocol.html";
    public static final String PRIVACY_PROTOCOL_URL = "file:///android_asset/privacy_protocol.html";

    private static Navigator instance;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void openHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    /**
     * A successful sign-in answers requestCode with RESULT_OK.
     */
    public void openSignIn(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), requestCode);
    }

    public void openCollectOrSignIn(Activity activity, int requestCode) {
        // requestCode is used only on the sign-in branch; the collect screen is started without a
        // result.
        if (UserManager.getInstance().isLoggedIn()) {
            activity.startActivity(new Intent(activity, CollectActivity.class));
        } else {
            openSignIn(activity, requestCode);
        }
    }

    public void openWebUrl(Context context, String url) {
        // The title bar shows, and because the title is null, WebClientActivity fills it with the
        // page's own title after loading.
        openWebUrlWithTitle(context, url, true, null);
    }

    /**
     * @param showTitle whether the page shows its title bar
     * @param title     the bar's title; the page's own title when null
     */
    public void openWebUrlWithTitle(Context context, String url, boolean showTitle, String title) {
        Intent intent = new Intent(context, WebClientActivity.class);
        intent.putExtra(WebClientActivity.EXTRA_URL, url);
        intent.putExtra(WebClientActivity.EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(WebClientActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public void openUserProtocol(Context context) {
        openWebUrlWithTitle(context, USER_PROTOCOL_URL, true, "用户协议");
    }

    public void openPrivacyProtocol(Context context) {
        openWebUrlWithTitle(context, PRIVACY_PROTOCOL_URL, true, "隐私协议");
    }

    /**
     * Shows language, with list as the words that previous and next step through.
     */
    public void openDetail(Context context, Language language, List<? extends Language> list, int position) {
        // The list stays referenced from the static field until the next openDetail replaces it.
        // position is language's index in that list; for example, search passes
        // results.indexOf(language).
        LearnApp.languages = list;
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("Language", language);
        // The language and position go under the keys "Language" and "_position".
        intent.putExtra("_position", position);
        context.startActivity(intent);
    }
}
