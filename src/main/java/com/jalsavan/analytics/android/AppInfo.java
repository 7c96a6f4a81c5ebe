package com.jalsavan.analytics.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * App key, channel and version of the host app. The app key is the track sign set through
 * HMTAgent.setTrackSign; the channel comes from the HMT_CHANNEL meta-data of the manifest.
 */
public class AppInfo {
    private static final String TAG = "j";
    public static String appKey = "";

    public static String getAppKey(Context context) {
        return appKey == null ? "" : appKey;
    }

    public static String getChannel(Context context) {
        String channel = getMeta(context, AnalyticsConstants.upperChannelKey);
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    /**
     * 0: the name of the page that the context is, 1: the app key.
     */
    public static String getMetaValue(Context context, int which) {
        if (which == 1) {
            return getAppKey(context);
        }
        return context.getClass().getName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return "";
    }

    private static String getMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return null;
    }
}
