/*
 * Replaces SoLoader's static calls for tests that run with this shadow, so nothing native is
 * touched.
 */
package com.english.bianeng;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part under Robolectric: there is no native library dir, so init does nothing and
 * loading a library fails, which sends Fresco to its Java fallback.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    public static void init(Context context, int flags) {
    }

    /**
     * Throwing rather than returning false makes every caller see the load as failed, even one
     * that ignores the return value.
     */
    @Implementation
    public static boolean loadLibrary(String name) {
        throw new UnsatisfiedLinkError(name);
    }

    @Implementation
    public static boolean loadLibrary(String name, int flags) {
        throw new UnsatisfiedLinkError(name);
    }
}
