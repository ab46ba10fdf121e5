/*
 * Listener with five hooks, keeping an ErrorInfo apart from a thrown Exception.
 */
package com.wg.common;

public interface Callback<T> {
    void onStart();

    void onSuccess(T data);

    void onError(ErrorInfo error);

    void onException(Exception e);

    void onFinish();
}
