/*
 * Keeps developer-mode settings as strings in a dedicated key-value store and shows them as a list
 * of editable items. getItems builds its list once and reads the stored flag at that moment. apply
 * writes an item's enabled flag back through setValue, and isDevOpen parses it later. The manager
 * and its store are both lazily created singletons.
 */
package com.wg.common.config;

import android.text.TextUtils;

import com.wg.common.config.model.ConfigItem;
import com.wg.common.support.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    /**
     * Built on the first getItems call and reused after that, so each item's enabled value is read
     * only during that first build.
     */
    private List<ConfigItem> items;
    private static ConfigManager instance;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public List<ConfigItem> getItems() {
        if (items != null) {
            return items;
        }
        items = new ArrayList<>();
        items.add(new ConfigItem(ConfigKey.OpenDev, "开发者模式", null, true, isDevOpen()));
        return items;
    }

    public boolean isDevOpen() {
        String enable = DevPrefStore.getStore().getString(ConfigKey.OpenDev.lookupKey);
        // A missing key gives an empty string, which counts as false; otherwise Boolean.valueOf
        // returns true only for "true" in any letter case, so any other text is false.
        return TextUtils.isEmpty(enable)? false: Boolean.valueOf(enable);
    }

    public void setValue(ConfigKey key, String value) {
        DevPrefStore.getStore().put(key.lookupKey, value);
    }

    public void apply(ConfigItem item) {
        if (item == null) {
            return;
        }
        switch (item.key) {
            case OpenDev:
                // Stores the flag as the text "true" or "false", the form isDevOpen parses back.
                setValue(ConfigKey.OpenDev, String.valueOf(item.enabled));
                break;
        }
    }

    public static enum ConfigKey {
        OpenDev("com.wg.common.util.services:DevlopManager.OpenDev");
        private String lookupKey;

        ConfigKey(String key) {
            this.lookupKey = key;
        }
    }

    /**
     * Its store name is not empty, so PrefsStore opens this named MMKV instance rather than the
     * default one.
     */
    private static class DevPrefStore extends PrefsStore {

        private static DevPrefStore instance;

        public static DevPrefStore getStore(){
            if (instance == null) {
                synchronized (DevPrefStore.class) {
                    if (instance == null) {
                        instance = new DevPrefStore();
                    }
                }
            }
            return instance;
        }

        @Override
        protected String getStoreName() {
            return "devlopment_debug";
        }
    }
}
