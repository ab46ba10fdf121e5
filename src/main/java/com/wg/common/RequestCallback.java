/*
 * Same hooks as Callback, except that onFailure takes the ErrorInfo.
 */
package com.wg.common;

public interface RequestCallback<T> {
    void onStart();

    void onSuccess(T data);

    void onFailure(ErrorInfo error);

    void onException(Exception e);

    void onFinish();
}
