/*
 * Turns a web product link into an app deep link and starts it as a VIEW intent in the BROWSABLE
 * category. Each open method runs the same steps in order: it checks through AppInstallChecker
 * that the target app is installed, builds its scheme URI, and confirms with canOpenUri that some
 * activity resolves that URI. Only then does it call startBrowsable. Any failure before launch
 * reports onResult(false, url, -1, "") to the optional callback, and success is never reported
 * through the callback.
 */
package com.app.learning.english.shop.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShopIntentLauncher {

    /**
     * searchCode is not read. url must be non-null once the install check passes, because
     * replaceFirst is called on it.
     */
    public static void openTaobao(Activity activity, String url, String searchCode, JumpCallback callback) {
        if (!AppInstallChecker.getInstance().isInstalled(AppInstallChecker.ShopPlatform.TaoBao)) {
            if (callback != null) {
                callback.onResult(false, url, -1, "");
            }
            return;
        }

        // 商品链接转换成淘宝链接，然后使用 BROWSABLE 方式打开
        String tbScheme = url.replaceFirst("https?", "taobao");
        if (!canOpenUri(activity, tbScheme)) {
            if (callback != null) {
                callback.onResult(false, url, -1, "");
            }
            return;
        }
        startBrowsable(activity, tbScheme);
    }

    private static void startBrowsable(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(uri));

        // If no handler is found, startActivity throws and the exception is only logged here, so
        // the callback does not hear about it.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static void openTmall(Activity activity, String url, JumpCallback callback) {
        if (!AppInstallChecker.getInstance().isInstalled(AppInstallChecker.ShopPlatform.Tmll)) {
            if (callback != null) {
                callback.onResult(false, url, -1, "");
            }
            return;
        }

        String urlEncode = "";
        try {
            // The whole product URL is percent-encoded so that it fits as a single h5Url query
            // value. For example, ':' becomes %3A and '/' becomes %2F.
            urlEncode = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false, url, -1, "");
            }
            return;
        }

        String tmallScheme = String.format("tmall://page.tm/appLink?action=ali.open.nav&module=h5&h5Url=%s", urlEncode);
        if (!canOpenUri(activity, tmallScheme)) {
            if (callback != null) {
                callback.onResult(false, url, -1, "");
            }
            return;
        }
        startBrowsable(activity, tmallScheme);
    }

    /**
     * Builds the same intent that startBrowsable launches, so the resolve check matches what will
     * actually be started.
     */
    private static boolean canOpenUri(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(uri));
        return hasMatchingActivity(activity, intent);
    }


    private static boolean hasMatchingActivity(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category, which are
        // the ones startActivity accepts for an implicit intent.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
