package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

import app.logging.Logger;

/**
 * The SDK runs only in an app that may use the network.
 */
public class ContextChecker {
    private static final String TAG = "k";

    public static boolean isValid(Context context) {
        if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
            Logger.warn(TAG, "Package does not have permission android.permission.INTERNET");
            return false;
        }
        return true;
    }
}
