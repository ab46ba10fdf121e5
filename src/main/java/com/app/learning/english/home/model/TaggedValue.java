/*
 * Pairs a value with a display label. Equality and hash code look only at the value, so two
 * instances with different labels but equal values count as the same element, for example in a
 * HashSet. The public count field also plays no part in equality.
 */
package com.app.learning.english.home.model;

import java.util.Objects;

/**
 * Content: 标志的值
 */
public class TaggedValue {

    public int count;

    private Object value;
    private String label;

    public TaggedValue(Object tag, String label, String group) {
        this.value = tag;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || TaggedValue.class != obj.getClass()) return false;
        TaggedValue that = (TaggedValue) obj;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

}
