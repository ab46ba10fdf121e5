/*
 * Mutable holder for one setting: its key, label, optional value, whether it may be edited, and
 * whether it is on; ConfigManager.apply reads key and enabled.
 */
package com.wg.common.config.model;

import com.wg.common.config.ConfigManager;

public class ConfigItem {
    public ConfigManager.ConfigKey key;
    public String label;
    public String value;
    public boolean editable;
    public boolean enabled;

    public ConfigItem(ConfigManager.ConfigKey key, String label, String value, boolean editable, boolean enabled) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.editable = editable;
        this.enabled = enabled;
    }
}
