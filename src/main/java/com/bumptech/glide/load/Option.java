/*
 * Names one typed setting by a string key, together with a default value and a hook that writes
 * the setting into a disk cache key digest. Identity rests on the key alone, so two options with
 * equal keys are equal whatever their defaults or updaters, and Options stores values under that
 * identity. memory options use a no-op updater and never change a digest, while disk options
 * supply their own updater.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T>{
    /**
     * Ignores all its arguments, which is what lets emptyUpdater cast it to any element type.
     */
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {

        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {

        }
    };

    private final T defaultValue;

    private final String key;

    private final CacheKeyUpdater<T> updater;

    /**
     * Encoded lazily by getKeyBytes, and volatile so other threads see the array once it is
     * written. Two threads may both encode it, which yields arrays with equal content.
     */
    private volatile byte[] keyBytes;

    public static <T> Option<T> memory(String key) {
        return new Option<>(key, null, emptyUpdater());
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    public static <T> Option<T> disk(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Rejects a null key or updater. A null default is allowed, and it is what Options.get returns
     * for an unset memory(key) option.
     */
    private Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        Preconditions.checkNotNull(key);
        this.key=key;
        this.defaultValue=defaultValue;
        Preconditions.checkNotNull(updater);
        this.updater=updater;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void update(T value, MessageDigest messageDigest) {
        // Hands the updater the encoded key along with the value, so the updater decides what, if
        // anything, goes into the digest.
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
