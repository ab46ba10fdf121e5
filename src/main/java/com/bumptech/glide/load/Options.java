/*
 * Holds option values for one request and acts as a cache Key. Lookups fall back to each option's
 * default, and equality and hash follow the stored entries. The disk key is built by letting each
 * stored option write itself into the digest.
 */
package com.bumptech.glide.load;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    public void putAll(Options options) {
        // The cast selects ArrayMap's SimpleArrayMap overload. Existing entries are overwritten by
        // entries from options that have an equal key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }

    /**
     * Replaces any earlier value under an equal key and returns this, so calls can be chained.
     */
    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    public <T> T get(Option<T> option) {
        // Tests containsKey rather than null, so a value explicitly set to null comes back as null
        // while an absent option yields its default.
        return values.containsKey(option)
                ? (T) values.get(option)
                : option.getDefaultValue();
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the entries by index in map order. Options built with memory() leave the digest
        // unchanged, and the defaults of options that were never set are not hashed.
        for (int i = 0; i < values.size(); i++) {
            update(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    /**
     * Binds the wildcard key type to T so the stored value can reach the typed update. The cast is
     * unchecked, and the value has whatever type set() stored under that option.
     */
    private static <T> void update(Option<T> option, Object value, MessageDigest messageDigest) {
        option.update((T) value, messageDigest);
    }
}
