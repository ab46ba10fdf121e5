/*
 * Checks a PrefsStore subclass's typed reads after put, remove and clear, and that
 * ConfigManager.apply stores the developer switch that isDevOpen reads back.
 */
package com.wg.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wg.common.config.ConfigManager;
import com.wg.common.config.model.ConfigItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    /**
     * Concrete store for the test, naming its storage "test_store".
     */
    private static class Store extends PrefsStore {
        @Override
        protected String getStoreName() {
            return "test_store";
        }
    }

    @Test
    public void storedValuesReadBackUntilRemovedOrCleared() {
        Store store = new Store();
        store.put("s", "text");
        store.put("i", 7);
        store.put("b", true);
        // Any other object is stored as its string form, so the builder reads back through
        // getString.
        store.put("o", new StringBuilder("as text"));
        assertEquals("text", store.getString("s"));
        assertEquals(Integer.valueOf(7), store.getInt("i"));
        assertTrue(store.getBoolean("b"));
        assertEquals("as text", store.getString("o"));

        store.remove("s");
        // Missing keys read back as defaults: "" for strings, 0 for ints and false for booleans.
        assertEquals("", store.getString("s"));
        store.clear();
        assertEquals(Integer.valueOf(0), store.getInt("i"));
        assertFalse(store.getBoolean("b"));
    }

    @Test
    public void developerSwitchIsStoredByApplyAndReadBack() {
        ConfigManager manager = ConfigManager.getInstance();
        ConfigItem item = new ConfigItem(ConfigManager.ConfigKey.OpenDev, "开发者模式", null, true, true);
        // apply stores the item's enabled flag; flipping the same item and applying it again
        // overwrites the flag.
        manager.apply(item);
        assertTrue(manager.isDevOpen());
        item.enabled = false;
        manager.apply(item);
        assertFalse(manager.isDevOpen());
    }
}
