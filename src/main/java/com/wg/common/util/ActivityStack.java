/*
 * Lazily created single registry of activities kept in a weak-keyed set, so adding one never stops
 * it from being collected.
 */
package com.wg.common.util;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The activities opened so far; a finished one drops out once it is collected.
 */
public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Adding the same activity twice keeps one entry.
     */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }
}
