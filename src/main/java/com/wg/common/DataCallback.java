/*
 * Same hooks as Callback, but onFailure takes the ErrorInfo, onError the Exception, and onComplete
 * replaces onFinish.
 */
package com.wg.common;

public interface DataCallback<T> {
    void onStart();

    void onSuccess(T data);

    void onFailure(ErrorInfo error);

    void onError(Exception e);

    void onComplete();
}
