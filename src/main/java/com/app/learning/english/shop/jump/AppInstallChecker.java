/*
 * Reports whether a shop platform's app is installed by asking the PackageManager for the package
 * name stored in each ShopPlatform constant. A lazily created singleton gets the application
 * Context from ActivityTracker on every query, so callers need no Context of their own. Each
 * missing piece gives false: a null platform, no context, an empty package name, or a package the
 * system does not know.
 */
package com.app.learning.english.shop.jump;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wg.common.support.ActivityTracker;

public class AppInstallChecker {
    private static AppInstallChecker instance;

    public static AppInstallChecker getInstance() {
        if (instance == null) {
            synchronized (AppInstallChecker.class) {
                if (instance == null) {
                    instance = new AppInstallChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Each constant carries the Android package name that isInstalled looks up, so a new platform
     * needs only a new constant with its package name.
     */
    public enum ShopPlatform {
        WX("com.tencent.mm"),
        WEIBO("com.sina.weibo"),
        QQ("com.tencent.mobileqq"),
        TaoBao("com.taobao.taobao"),
        Tmll("com.tmall.wireless"),
        JD("com.jingdong.app.mall"),
        PDD("com.xunmeng.pinduoduo");

        ShopPlatform(String pkgName) {
            packageName = pkgName;
        }

        protected String packageName;
    }

    public boolean isInstalled(final ShopPlatform shopPlatform) {
        if (shopPlatform == null) {
            return false;
        }

        // The context comes from the tracker rather than from a parameter. If none is available
        // yet, the check reports not installed instead of failing.
        Context context = ActivityTracker.getInstance().getAppContext();
        if (context == null) {
            return false;
        }

        return isPackageInstalled(context, shopPlatform.packageName);
    }

    private boolean isPackageInstalled(Context context, String packageName) {
        if (packageName != null && !packageName.isEmpty()) {
            PackageInfo packageInfo = null;
            try {
                // Flags 0 asks only for basic package info. A package that is not installed throws
                // NameNotFoundException, which leaves packageInfo null, so the method returns
                // false.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return packageInfo != null;
        }

        return false;
    }

}
