/*
 * Reads the installed package's own versionName through PackageManager.
 */
package com.wg.common.support;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName is whatever the manifest declares and may be null when none is set.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
