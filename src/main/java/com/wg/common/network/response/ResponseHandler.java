/*
 * BaseRequest calls it off the main thread with the whole body and the callback's getType().
 */
package com.wg.common.network.response;

import java.lang.reflect.Type;

/**
 * Turns a reply's body into the type its callback asks for.
 */
public interface ResponseHandler {

    Object parse(String body, Type type);
}
