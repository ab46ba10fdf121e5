/*
 * Insertion-ordered map of parameter names to values of any type; names() is the live key view and
 * value() returns null when absent.
 */
package com.wg.common.http.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class QueryParams {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public Set<String> names() {
        return values.keySet();
    }

    public Object value(String name) {
        return values.get(name);
    }
}
