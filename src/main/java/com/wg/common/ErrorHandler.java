/*
 * Logs a callback's exception at error level under the tag ErrorHandler; handleException is only
 * an alias of handle.
 */
package com.wg.common;

import android.util.Log;

/**
 * Logs an exception that a callback received, with the callback it came to.
 */
public class ErrorHandler {

    public static void handle(Object callback, Exception e) {
        Log.e("ErrorHandler", String.valueOf(callback), e);
    }

    public static void handleException(Object callback, Exception e) {
        handle(callback, e);
    }
}
