/*
 * Forwards to ErrorHandler.handle, so these exceptions share its error log.
 */
package com.wg.common;

public class ExceptionHandler {

    public static void handle(Object callback, Exception e) {
        ErrorHandler.handle(callback, e);
    }
}
