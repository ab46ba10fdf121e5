/*
 * Base of request callbacks: BaseRequest asks getType() for the target type, parses the body to
 * it, and calls onSuccess or onError on the main thread.
 */
package com.wg.common.http.callback;

import com.wg.common.http.exception.ResponseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a request on the main thread. The body is parsed to T, the type argument the
 * callback is written with (String keeps the raw text).
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data) throws ResponseException;

    public abstract void onError(Exception e);

    public Type getType() {
        // Only the direct superclass is read: an anonymous new HttpCallback<List<Item>>(){} yields
        // List<Item>, a deeper subclass yields Object.class.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
