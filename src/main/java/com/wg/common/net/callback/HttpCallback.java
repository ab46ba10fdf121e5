/*
 * Callback for callers that give no type argument: onSuccess and onError forward to onSucceed and
 * onFail, and getType looks for a typed onSucceed overload instead.
 */
package com.wg.common.net.callback;

import com.wg.common.http.exception.ResponseException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * The untyped form of com.wg.common.http.callback.HttpCallback, answering through onSucceed and
 * onFail. The body is parsed to the parameter type of the callback's typed onSucceed overload
 * (String keeps the raw text).
 */
public abstract class HttpCallback extends com.wg.common.http.callback.HttpCallback<Object> {

    public abstract void onSucceed(Object data) throws ResponseException;

    public abstract void onFail(Exception error);

    @Override
    public void onSuccess(Object data) throws ResponseException {
        // Overload resolution picks onSucceed(Object) here, so a typed overload is never called
        // directly; it only tells getType the type.
        onSucceed(data);
    }

    @Override
    public void onError(Exception e) {
        onFail(e);
    }

    @Override
    public Type getType() {
        // Only the runtime class's own methods are searched, in no defined order; with no typed
        // overload the superclass gives Object.class.
        for (Method method : getClass().getDeclaredMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if ("onSucceed".equals(method.getName()) && parameters.length == 1 && parameters[0] != Object.class) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return super.getType();
    }
}
