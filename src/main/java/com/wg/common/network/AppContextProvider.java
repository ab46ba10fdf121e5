/*
 * Keeps only the application context of whatever context it is given, so holding it does not pin
 * an activity.
 */
package com.wg.common.network;

import android.content.Context;

/**
 * The application context handed to NetworkClient.
 */
public class AppContextProvider {

    private final Context context;

    public AppContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
