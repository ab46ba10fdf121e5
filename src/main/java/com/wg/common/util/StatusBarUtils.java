/*
 * Status-bar helpers over the window: the height comes from the platform dimen resource, icon
 * colour from the light-status-bar flag on the decor view, and drawing under the bar from the
 * translucent-status window flag.
 */
package com.wg.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * The status bar: its height, dark or light icons over it, and whether the page draws under it.
 */
public class StatusBarUtils {
    private static StatusBarUtils instance;

    public static StatusBarUtils getInstance() {
        if (instance == null) {
            instance = new StatusBarUtils();
        }
        return instance;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * @param darkFont true for dark icons on a light page top, false for light icons
     */
    public void setStatusBarMode(Activity activity, boolean darkFont) {
        // The light-status-bar flag exists only from API 23 (M), so older versions and a null
        // activity are left as they are.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is touched; other visibility flags already set are kept by
        // the OR and the AND-NOT.
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            // The window then draws its content under the status bar; clearing the flag undoes it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
