/*
 * Fills a format string with one, two or three string arguments through String.format, with the
 * format string passed last.
 */
package com.zenlator.changlong.utils;

import android.content.Context;

public abstract class TrackUtils {

    public static String formatOneArg(String arg1, String formatStr) {
        // String.format throws an IllegalFormatException when the format has more specifiers than
        // arguments. "%s-%s" with "a" and "b" gives "a-b".
        return String.format(formatStr, arg1);
    }

    public static String formatTwoArgs(String arg1, String arg2, String formatStr) {
        return String.format(formatStr, arg1, arg2);
    }

    public static String formatThreeArgs(String arg1, String arg2, String arg3, String formatStr) {
        return String.format(formatStr, arg1, arg2, arg3);
    }

    public static void showToast(Context context, String message) {
        if (StringUtils.isNotBlank(message)) {
        }
    }

    public static void showToastWithContext(Context context, String message) {
        if (StringUtils.isNotBlank(message)) {
        }
    }

    public static void showToastMessage(String message) {
        if (StringUtils.isNotBlank(message)) {
        }
    }

}
