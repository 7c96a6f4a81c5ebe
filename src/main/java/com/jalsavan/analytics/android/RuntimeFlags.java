/*
 * Process-wide mutable switches, counters and limits, read and written as plain statics;
 * ForegroundTracker toggles uploadEnabled as the app enters or leaves the foreground.
 */
package com.jalsavan.analytics.android;

public class RuntimeFlags {
    public static boolean uploadEnabled = true;
    public static boolean debugEnabled = false;
     /**
      * Has no initializer, so it starts false, unlike most switches here.
      */
     public static boolean crashReportEnabled;
    public static boolean locationEnabled = true;
    public static boolean wakeEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean pendingUpload = false;
    public static boolean networkBusy = false;
    public static boolean activityTracking = false;
    public static boolean sendEnabled = true;
    public static boolean sessionTracking = true;
    public static boolean sdkStarted = false;
    public static long lastSendTime = 0L;
    public static int maxBatchSize = 50;
    public static int maxCacheSize = 1000;
     public static long lastCleanTime = 0L;

    public RuntimeFlags() {
    }
}
