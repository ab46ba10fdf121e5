/*
 * Runs once per process before any activity exists: the tracker is initialised, then registered
 * for every activity's lifecycle callbacks, before the store and the image pipeline start.
 */
package com.wg.common;

import android.app.Application;

import com.wg.common.support.ActivityTracker;
import com.wg.common.support.ImagePipelineInit;
import com.wg.common.support.PrefsStore;

/**
 * Starts the shared services: the activity tracker, the key-value store and the image pipeline.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityTracker.getInstance().init(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        PrefsStore.init(this);
        ImagePipelineInit.initPipeline(this);
    }
}
