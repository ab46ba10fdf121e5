/*
 * Wraps one MMKV instance per subclass, chosen by getStoreName. An empty or null name opens the
 * default instance, and any other name opens the instance with that ID. Every accessor fetches the
 * instance again, and init, which calls MMKV.initialize, must run before the first access. Reads
 * fall back to 0, an empty string or false when a key is missing.
 */
package com.wg.common.support;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Key-value store backed by MMKV.
 */
public abstract class PrefsStore {
    protected abstract String getStoreName();

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    public Integer getInt(String key) {
        MMKV store = getStore();
        return store == null ? 0 : store.decodeInt(key, 0);
    }

    public String getString(String key) {
        MMKV store = getStore();
        return store == null ? "" : store.decodeString(key, "");
    }

    public void remove(String key) {
        MMKV store = getStore();
        if (store == null)
            return;
        store.removeValueForKey(key);
    }

    public void put(String key, Object object) {
        MMKV store = getStore();
        if (store == null)
            return;

        // Types are tested in this order. Anything else, such as a Short or a custom object, is
        // stored as its toString text. A null object reaches that branch and throws
        // NullPointerException.
        if (object instanceof String) {
            store.encode(key, (String)object);
        } else if (object instanceof Integer) {
            store.encode(key, (Integer)object);
        } else if (object instanceof Boolean) {
            store.encode(key, (Boolean)object);
        } else if (object instanceof Float) {
            store.encode(key, (Float)object);
        } else if (object instanceof Long) {
            store.encode(key, (Long)object);
        } else if (object instanceof Double) {
            store.encode(key, (Double)object);
        } else if (object instanceof byte[]) {
            store.encode(key, (byte[])object);
        } else {
            store.encode(key, object.toString());
        }
    }

    private MMKV getStore() {
        return TextUtils.isEmpty(getStoreName()) ? MMKV.defaultMMKV() : MMKV.mmkvWithID(getStoreName());
    }

    public Boolean getBoolean(String key) {
        MMKV store = getStore();
        return store == null ? false : store.decodeBool(key, false);
    }

    public void clear() {
        MMKV store = getStore();
        if (store == null)
            return;
        store.clearAll();
    }
}
