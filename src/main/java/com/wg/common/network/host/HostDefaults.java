/*
 * Builds the fallback ResponseHandler that NetworkClient uses when no host provider is set.
 */
package com.wg.common.network.host;

import com.google.gson.Gson;
import com.wg.common.network.response.ResponseHandler;

import java.lang.reflect.Type;

public class HostDefaults {

    /**
     * The JSON handler: a String callback gets the raw text, any other type is read with Gson.
     */
    public static ResponseHandler responseHandler(HostProvider host) {
        return new ResponseHandler() {
            @Override
            public Object parse(String body, Type type) {
                // A fresh Gson is made on every parse; a String target skips parsing entirely.
                return type == String.class ? body : new Gson().fromJson(body, type);
            }
        };
    }
}
