/*
 * Holds shared JSON key names and exposes the SDK key, secret and version read from SdkVersion and
 * AndroidUtil.
 */
package com.jalsavan.analytics.android;

public class SdkConstants {
    private static final String TAG;
    public static String CLIENT_DATA_KEY;
    public static String REQ_KEY;
    public static String HEATS_KEY;
    public static String TAG_KEY;
    public static String ERROR_KEY;
    public static String ACT_KEY;
    public static String ACTIVITY_KEY;

    static {
        TAG = "x";
        CLIENT_DATA_KEY = "client_data";
        REQ_KEY = "req";
        HEATS_KEY = "heats";
        TAG_KEY = "tag";
        ERROR_KEY = "error";
        ACT_KEY = "act";
        ACTIVITY_KEY = "activity";
    }

    public synchronized static String getSdkKey() {
        return SdkVersion.sdkKey;
    }

    public synchronized static String getSdkSecret() {
        return SdkVersion.sdkSecret;
    }

    /**
     * Converts whatever AndroidUtil.getVersion returns to its string form, without taking the
     * class lock that the key and secret getters use.
     */
    public static String getSdkVersion() {
        return String.valueOf(AndroidUtil.getVersion());
    }
}
