/*
 * Insertion-ordered name-to-value map; names() is the live key view and value() returns null for
 * an absent name.
 */
package com.wg.common.http.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Headers {

    private final Map<String, String> values = new LinkedHashMap<>();

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public Set<String> names() {
        return values.keySet();
    }

    public String value(String name) {
        return values.get(name);
    }
}
