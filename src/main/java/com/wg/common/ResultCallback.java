/*
 * Here onError takes the ErrorInfo and onFailure the Exception, the reverse of DataCallback.
 */
package com.wg.common;

public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T data);

    void onError(ErrorInfo error);

    void onFailure(Exception e);

    void onFinish();
}
