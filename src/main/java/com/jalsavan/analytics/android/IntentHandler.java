package com.jalsavan.analytics.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalsavan.analytics.util.StorageRouter;

/**
 * Reads the campaign values that an H link carries (as extras or URI query parameters) and keeps
 * them, so later events carry them.
 */
public class IntentHandler {
    private static final String TAG = "k";

    /**
     * Link keys and the store keys they are kept under; HMTAgent adds the kept values to events.
     */
    public static final String[][] LINK_KEYS = {
            {AnalyticsConstants.upperSourceKey, AnalyticsConstants.sourceKeyLower},
            {AnalyticsConstants.upperChannelKey, AnalyticsConstants.channelKey},
            {AnalyticsConstants.upperMessageKey, AnalyticsConstants.messageKey},
            {AnalyticsConstants.upperWakeupWayKey, AnalyticsConstants.wakeupWayKey},
            {AnalyticsConstants.upperWakeupActionKey, AnalyticsConstants.wakeupActionKey},
            {AnalyticsConstants.upperCodeKey, AnalyticsConstants.codePrefKey},
    };

    public static void handleIntent(Intent intent, Context context) {
        if (intent == null || context == null) {
            return;
        }
        try {
            Uri uri = intent.getData();
            for (String[] pair : LINK_KEYS) {
                String value = intent.getStringExtra(pair[0]);
                if (TextUtils.isEmpty(value) && uri != null && uri.isHierarchical()) {
                    value = uri.getQueryParameter(pair[0]);
                }
                if (!TextUtils.isEmpty(value)) {
                    StorageRouter.putValue(context, pair[1], value);
                    Logger.log(TAG, pair[1] + " = " + value);
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
