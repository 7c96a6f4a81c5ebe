/*
 * Reports whether the running process, or the process calling into it over IPC, holds the given
 * permission; a null context or any exception during the check gives false.
 */
package com.jalsavan.analytics.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    private static final String TAG = "h";

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return false;
    }
}
