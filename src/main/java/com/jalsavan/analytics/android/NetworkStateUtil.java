/*
 * Answers connectivity questions on Android: whether the active network is Wi-Fi, whether any
 * Wi-Fi network is connected, whether any network is usable, and a short label for the current
 * network generation. Each public check first requires RuntimeFlags.sdkStarted and the needed
 * permissions from PermissionChecker, then asks ConnectivityManager. A missing service, a missing
 * permission or an exception gives false or a fallback label. The label goes from
 * getNetworkTypeName through getNetworkCategory to toNetworkCategory, and the last label is kept
 * in cachedTypeName for calls made while uploads are disabled. All public methods are static
 * synchronized, so they share the class lock.
 */
package com.jalsavan.analytics.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkStateUtil {
    /**
     * Holds the last label that getNetworkTypeName computed while uploads were enabled; it is read
     * back, not recomputed, while uploads are disabled.
     */
    private static String cachedTypeName;
    private static final String TAG = "w";
    /**
     * WIFI_CODE and NONE_CODE are negative, outside the range of the telephony codes below. Those
     * codes carry the same values as TelephonyManager network types, so getNetworkType() output
     * maps straight through.
     */
    private static final int WIFI_CODE = -101;
    private static final int NONE_CODE = -1;
    private static final int UNKNOWN_CODE = 0;
    private static final int GPRS_CODE = 1;
    private static final int EDGE_CODE = 2;
    private static final int UMTS_CODE = 3;
    private static final int CDMA_CODE = 4;
    private static final int EVDO_0_CODE = 5;
    private static final int EVDO_A_CODE = 6;
    private static final int ONE_XRTT_CODE = 7;
    private static final int HSDPA_CODE = 8;
    private static final int HSUPA_CODE = 9;
    private static final int HSPA_CODE = 10;
    private static final int IDEN_CODE = 11;
    private static final int EVDO_B_CODE = 12;
    private static final int LTE_CODE = 13;
    private static final int EHRPD_CODE = 14;
    private static final int HSPAP_CODE = 15;
    private static final int TYPE_IWLAN = 18;
    private static final int TYPE_TD_SCDMA = 17;
    private static final int TYPE_GSM = 16;
    private static final int TYPE_NR = 20;

    // Maps a raw network type to a category: 1 = 2G, 2 = 3G, 3 = 4G, 4 = 5G, 0 = unknown
    private static int toNetworkCategory(int networkType) {
        // The two negative codes pass through unchanged, so callers see -101 for Wi-Fi and -1 for
        // no connection. Any code not listed falls into default and gives 0; for example LTE_CODE
        // 13 gives 3 and HSPAP_CODE 15 gives 2.
        switch (networkType) {
            case WIFI_CODE:
                return -101;
            case NONE_CODE:
                return -1;
            case LTE_CODE:
            case TYPE_IWLAN:
                return 3;
            case UNKNOWN_CODE:
            default:
                return 0;
            case TYPE_NR:
                return 4;
            case GPRS_CODE:
            case EDGE_CODE:
            case CDMA_CODE:
            case ONE_XRTT_CODE:
            case IDEN_CODE:
            case TYPE_GSM:
                return 1;
            case UMTS_CODE:
            case EVDO_0_CODE:
            case EVDO_A_CODE:
            case HSDPA_CODE:
            case HSUPA_CODE:
            case HSPA_CODE:
            case EVDO_B_CODE:
            case EHRPD_CODE:
            case HSPAP_CODE:
            case TYPE_TD_SCDMA:
                return 2;
        }
    }

    /**
     * Returns true only when the SDK is started, uploads are enabled, INTERNET is granted, and the
     * active network is available and of type TYPE_WIFI. A mobile network, a null
     * ConnectivityManager or any exception yields false.
     */
    public static synchronized boolean isWifiAvailable(Context con) {
        if (!RuntimeFlags.sdkStarted) {
            return false;
        } else if (RuntimeFlags.uploadEnabled) {
            if (!PermissionChecker.hasPermission(con, "android.permission.INTERNET")) {
                return false;
            } else {
                try {
                    ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm == null) {
                        return false;
                    } else {
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        if (info != null && info.isAvailable()) {
                            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                                return true;
                            }
                            Logger.log(TAG, "network not wifi");
                            return false;
                        } else {
                            Logger.log(TAG, "network unavailable");
                            return false;
                        }
                    }
                } catch (SecurityException e) {
                    Logger.log(TAG, e.toString());
                    return false;
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike isWifiAvailable, this ignores uploadEnabled and which network is active. It scans
     * every entry from getAllNetworkInfo and returns true on the first one whose upper-cased type
     * name is WIFI and which is connected.
     */
    public static synchronized boolean isWifiConnected(Context context) {
        if (!RuntimeFlags.sdkStarted) {
            return false;
        }
        // The one-element array only yields the ACCESS_WIFI_STATE permission string.
        if (!PermissionChecker.hasPermission(context, new String[]{"android.permission.ACCESS_WIFI_STATE"}[0])) {
            return false;
        } else {
            ConnectivityManager connectivitymanager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            if (connectivitymanager == null) {
                Logger.log(TAG, "connectivity is null");
                return false;
            } else {
                try {
                    NetworkInfo[] networkinfoes = connectivitymanager.getAllNetworkInfo();
                    if (networkinfoes == null) {
                        Logger.log(TAG, "networkInfo is null");
                        return false;
                    }

                    NetworkInfo[] infoArray = networkinfoes;
                    int length = networkinfoes.length;

                    for (int index = 0; index < length; ++index) {
                        NetworkInfo networkinfo = infoArray[index];
                        if (networkinfo != null) {
                            String typename = networkinfo.getTypeName();
                            if (!TextUtils.isEmpty(typename) && typename.toUpperCase().equals("WIFI") && networkinfo.isConnected()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }

                return false;
            }
        }
    }

    /**
     * Both INTERNET and ACCESS_NETWORK_STATE must be granted; the first missing one returns false
     * before any system service is queried.
     */
    public static synchronized boolean isNetworkAvailable(Context context) {
        if (!RuntimeFlags.sdkStarted) {
            return false;
        } else {
            String[] permission = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
            int length = permission.length;

            for (int index = 0; index < length; ++index) {
                String p = permission[index];
                if (!PermissionChecker.hasPermission(context, p)) {
                    return false;
                }
            }

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            if (cm == null) {
                Logger.log(TAG, "connectivity is null");
                return false;
            } else {
                try {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    // Only the availability of the active network is tested, not its type and not
                    // whether it is connected.
                    if (info != null && info.isAvailable()) {
                        return true;
                    } else {
                        Logger.log(TAG, "network error");
                    }
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }

                return false;
            }
        }
    }

    /**
     * Returns a toNetworkCategory value for the active network; without ACCESS_NETWORK_STATE and
     * READ_PHONE_STATE it returns 0. A network that is absent, or not both available and
     * connected, gives -1, and Wi-Fi gives -101. A mobile network takes the TelephonyManager type,
     * so 20 becomes 4. Any other connection type, a null ConnectivityManager, or an exception
     * before assignment leaves UNKNOWN_CODE, giving 0.
     */
    @SuppressLint({"MissingPermission"})
    private static int getNetworkCategory(Context context) {
        String[] permission = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE"};
        String[] permissionArray = permission;
        int length = permission.length;

        for (int index = 0; index < length; ++index) {
            String p = permissionArray[index];
            if (!PermissionChecker.hasPermission(context, p)) {
                Logger.log(TAG, "get networkClass failed, permission = false");
                return toNetworkCategory(UNKNOWN_CODE);
            }
        }

        int networkType = UNKNOWN_CODE;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable() && info.isConnected()) {
                    int type = info.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        networkType = WIFI_CODE;
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
                    }
                } else {
                    networkType = NONE_CODE;
                }
            }
        } catch (SecurityException e) {
            Logger.log(TAG, e.toString());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        Logger.log(TAG, "get network, networkType = " + networkType);
        return toNetworkCategory(networkType);
    }

    /**
     * Takes one of three paths. Before the SDK starts, it returns the unknown label and leaves the
     * cache alone. While uploads are disabled, it returns cachedTypeName, or an empty string if
     * nothing was cached. Otherwise it recomputes and stores the label; an LTE connection gives
     * category 3 and the label 4G, which later disabled-upload calls also return.
     */
    public static synchronized String getNetworkTypeName(Context context) {
        String typeName = "未知";
        if (!RuntimeFlags.sdkStarted) {
            Logger.log(TAG, "get networkTypeName failed, isInit = false");
            return typeName;
        } else if (!RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(cachedTypeName)) {
                typeName = cachedTypeName;
            } else {
                Logger.log(TAG, "get networkTypeName failed, isForeground = false");
                typeName = "";
            }

            return typeName;
        } else {
            cachedTypeName = "";
            int category = getNetworkCategory(context);
            switch (category) {
                case -101:
                    typeName = "WIFI";
                    break;
                case -1:
                    // No connection maps to an empty label, which a disabled-upload call then
                    // treats the same as nothing cached.
                    typeName = "";
                    break;
                case 0:
                    typeName = "未知";
                    break;
                case 1:
                    typeName = "2G";
                    break;
                case 2:
                    typeName = "3G";
                    break;
                case 3:
                    typeName = "4G";
                    break;
                case 4:
                    typeName = "5G";
                    break;
                // toNetworkCategory returns only the seven values handled above, so default is
                // reached only if that mapping gains a value.
                default:
                    typeName = "未知";
            }

            cachedTypeName = typeName;
            return typeName;
        }
    }
}
