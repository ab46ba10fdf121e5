/*
 * Reads the current NetworkClient's debug flag on every call, so a newly applied client changes
 * logging at once.
 */
package com.wg.common.http;

import android.util.Log;

import com.wg.common.network.NetworkClient;

/**
 * Logs the requests when NetworkClient is in debug mode.
 */
public class Logger {

    public static void log(String tag, String message) {
        if (NetworkClient.get().isDebug()) {
            Log.d(tag, message);
        }
    }
}
