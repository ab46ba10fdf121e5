/*
 * Carries only a message; no cause or code is kept.
 */
package com.wg.common.http.exception;

/**
 * Thrown from HttpCallback.onSuccess when the reply holds no usable data; the request hands it
 * to onError.
 */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
