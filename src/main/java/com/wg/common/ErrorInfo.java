/*
 * Mutable pair of a code and a message; both fields are public and can change after construction.
 */
package com.wg.common;

/**
 * The error passed to views and callbacks. code -1 means no data (empty page), any other code an
 * error page.
 */
public class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
