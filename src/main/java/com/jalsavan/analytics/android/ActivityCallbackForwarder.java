/*
 * Relays activity lifecycle events, once registered on an Application, into the agent. On creation
 * it hands the launching intent and the application context to IntentHandler when intent handling
 * is switched on. Destroy, pause and resume go to the matching static HMTAgent callbacks, and
 * save-state, start and stop are accepted and ignored.
 */
package com.jalsavan.analytics.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalsavan.analytics.HMTAgent;

@SuppressLint("NewApi")
public class ActivityCallbackForwarder implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = "d";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The flag is read on every creation, so turning it on later affects only activities
        // created afterwards.
        if (AnalyticsConstants.intentHandlingEnabled) {
            IntentHandler.handleIntent(activity.getIntent(), activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        HMTAgent.onDestroyCallbacks(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HMTAgent.onPauseCallbacks(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        HMTAgent.onResumeCallbacks(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
