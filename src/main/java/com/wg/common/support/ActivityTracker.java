/*
 * Tracks the most recently started activity and keeps the application context, as a lazily created
 * singleton. Its callbacks fire only after it is registered with the Application. getAppContext
 * returns null until init has run.
 */
package com.wg.common.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * track Activity
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;
    private static ActivityTracker instance;
    private Context appContext;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    private ActivityTracker() {
    }

    public void init(Application app) {
        // Keeps the application context rather than the Application passed in, since that context
        // lives for the whole process.
        appContext = app.getApplicationContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity != currentActivity) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Compared by identity, so if activity B starts before activity A stops, A's stop leaves B
        // tracked instead of clearing it.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //do nothing
    }

    public Context getAppContext() {
        return appContext;
    }
}
