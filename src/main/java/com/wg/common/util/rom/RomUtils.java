/*
 * Detects the ROM by reading system properties through reflection, since SystemProperties is a
 * hidden class.
 */
package com.wg.common.util.rom;

import android.text.TextUtils;

/**
 * Tells the phone's ROM from the system properties that EMUI and MIUI set.
 */
public class RomUtils {

    public static RomType getRomType() {
        // Checked in order, so a device setting both keys reports RomType.EMUI.
        if (!TextUtils.isEmpty(getProperty("ro.build.version.emui"))) {
            return RomType.EMUI;
        }
        if (!TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"))) {
            return RomType.MIUI;
        }
        return RomType.OTHER;
    }

    private static String getProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            // Any reflection failure gives null, which counts the same as an unset key.
            return null;
        }
    }
}
