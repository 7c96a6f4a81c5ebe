/*
 * Decides whether the app is in the foreground by counting started activities, and mirrors the
 * answer in RuntimeFlags.uploadEnabled and the stored status_foreground value. Writes happen only
 * when the flag changes, and because uploadEnabled starts true, the first write is normally the
 * first switch to the background.
 */
package com.jalsavan.analytics.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalsavan.analytics.util.StorageRouter;

@SuppressLint("NewApi")
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = "b";
    private int activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.log(logTag, "activity created");
        if (!RuntimeFlags.uploadEnabled) {
            RuntimeFlags.uploadEnabled = true;
            StorageRouter.putValue(activity.getBaseContext(), AnalyticsConstants.statusForegroundKey, Boolean.TRUE);
            Logger.log(logTag, "in foreground");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log(logTag, "activity destroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.log(logTag, "activity paused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log(logTag, "activity resumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.log(logTag, "activity save instance state");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log(logTag, "activity started, activityCount = " + this.activityCount);
        this.activityCount++;
        if (!RuntimeFlags.uploadEnabled) {
            RuntimeFlags.uploadEnabled = true;
            StorageRouter.putValue(activity.getBaseContext(), AnalyticsConstants.statusForegroundKey, Boolean.TRUE);
            Logger.log(logTag, "in foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.log(logTag, "activity stopped, activityCount = " + this.activityCount);
        this.activityCount--;
        // No started activity left: the app went to the background
        if (this.activityCount <= 0) {
            // Clamped so that a stop without a matching start cannot drive the count negative,
            // which would let a later stop report background while an activity is still started.
            this.activityCount = 0;
            RuntimeFlags.uploadEnabled = false;
            StorageRouter.putValue(activity.getBaseContext(), AnalyticsConstants.statusForegroundKey, Boolean.FALSE);
            Logger.log(logTag, "in background");
        }
    }
}
