/*
 * Reports whether the device's active network carries Wi-Fi, by reading that network's
 * capabilities from the system connectivity service.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The kind of network the device is on.
 */
public class NetworkUtil {

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // With no active network the capabilities come back null, so an offline device counts as
        // not on Wi-Fi.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
