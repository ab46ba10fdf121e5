/*
 * Nothing in this class moves the registry, so it stays at its starting INITIALIZED state, which
 * BaseRequest's DESTROYED check lets through.
 */
package com.wg.common.http.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

/**
 * Owner for requests made outside a screen: it is never destroyed, so its answers always arrive.
 */
public class DefaultLifecycle implements LifecycleOwner {

    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
