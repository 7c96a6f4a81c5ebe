/*
 * Static helpers that report the platform API level and the default display's rotation; DeviceInfo
 * uses the rotation to decide which way round to write its screen-resolution string.
 */
package com.jalsavan.analytics.android;

import android.content.Context;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;

public class AndroidUtil {
    private static final String TAG = "i";

    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Rotation of the default display, Surface.ROTATION_0 when it cannot be read.
     */
    public static int getRotation(Context context) {
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // If there is no WindowManager, or any exception is thrown and logged, the method
            // falls back to ROTATION_0, so DeviceInfo keeps width-by-height order.
            if (manager != null) {
                return manager.getDefaultDisplay().getRotation();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return Surface.ROTATION_0;
    }
}
