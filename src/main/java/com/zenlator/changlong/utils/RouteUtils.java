package com.zenlator.changlong.utils;

/**
 * Texts for a walking route: its duration and its length.
 */
public class RouteUtils {

    /** Seconds as "X小时Y分钟", or "Y分钟" under an hour; seconds are dropped. */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /** Metres as "N米", or from 1000 m on as kilometres with one decimal, e.g. "1.5公里". */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(java.util.Locale.US, "%.1f公里", meters / 1000f);
    }
}
