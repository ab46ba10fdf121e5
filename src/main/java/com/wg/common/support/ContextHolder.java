/*
 * Later init calls are ignored, and keeping the application context means no activity is held.
 */
package com.wg.common.support;

import android.content.Context;

/**
 * Keeps the application context of the first caller.
 */
public class ContextHolder {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
