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
        MMKV storeName = getStore();
        // When no store is available these getters return 0, "" and false.
        return storeName == null ? 0 : storeName.decodeInt(key, 0);
    }

    public String getString(String key) {
        MMKV storeName = getStore();
        return storeName == null ? "" : storeName.decodeString(key, "");
    }

    public void remove(String key) {
        MMKV storeName = getStore();
        if (storeName == null)
            return;
        storeName.removeValueForKey(key);
    }

    /**
     * Types not listed are stored as their toString text; a null value reaches toString and throws
     * NullPointerException.
     */
    public void put(String key, Object object) {
        MMKV storeName = getStore();
        if (storeName == null)
            return;

        if (object instanceof String) {
            storeName.encode(key, (String)object);
        } else if (object instanceof Integer) {
            storeName.encode(key, (Integer)object);
        } else if (object instanceof Boolean) {
            storeName.encode(key, (Boolean)object);
        } else if (object instanceof Float) {
            storeName.encode(key, (Float)object);
        } else if (object instanceof Long) {
            storeName.encode(key, (Long)object);
        } else if (object instanceof Double) {
            storeName.encode(key, (Double)object);
        } else if (object instanceof byte[]) {
            storeName.encode(key, (byte[])object);
        } else {
            storeName.encode(key, object.toString());
        }
    }

    private MMKV getStore() {
        // getStoreName is read on every access; a null or empty name takes the no-argument lookup
        // instead of a named one.
        return TextUtils.isEmpty(getStoreName()) ? MMKV.defaultMMKV() : MMKV.mmkvWithID(getStoreName());
    }

    public Boolean getBoolean(String key) {
        MMKV storeName = getStore();
        return storeName == null ? false : storeName.decodeBool(key, false);
    }

    /**
     * Removes every key in this store, including keys not written through this class.
     */
    public void clear() {
        MMKV storeName = getStore();
        if (storeName == null)
            return;
        storeName.clearAll();
    }
}
