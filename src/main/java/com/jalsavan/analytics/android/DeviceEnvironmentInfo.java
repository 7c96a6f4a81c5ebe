/*
 * Gathers device and network details (Wi-Fi BSSID and SSID, storage, memory, carrier, device name,
 * locale, time zone, boot time) and packs them into one JSON object that getDeviceInfoJson encodes
 * with StringCodec.toBase64 and caches. Every getter first checks RuntimeFlags: when
 * crashReportEnabled or cacheEnabled is set it returns an empty value at once. Most getters read
 * the system only when sdkStarted and uploadEnabled are both true, and otherwise fall back to the
 * last value kept in a static field. All getters except getDeviceInfoJson are static synchronized,
 * so they share the class lock while they update those static caches.
 */
package com.jalsavan.analytics.android;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 获取设备信息
 * 
 */
public class DeviceEnvironmentInfo {
    private static final String LOG_TAG = "v";

    /**
     * Static caches of the last good value of each getter; empty or null means no value has been
     * stored yet, and some getters reset them to empty before reading again.
     */
    private static String totalSpace;
    private static String freeSpace;
    private static String totalMemory;
    private static String encodedInfo;
    private static String bssid;
    private static String ssid;
    private static String hardware;
    private static String deviceName;
    private static String carrier;

    /**
     * 获取wifi bssid
     */
    public synchronized static String getBssid(Context context) {
        // This early return comes before any cache lookup, so while either flag is set the caller
        // gets an empty string even when a BSSID was stored earlier.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }
        if (!RuntimeFlags.sdkStarted) {
            return "";
        }
        // With uploads off, no system call is made and only the previously stored BSSID, if any,
        // is returned.
        if (!RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(bssid)) {
                return bssid;
            }
            return "";
        }

        // Clearing the cache before the permission check means a missing permission leaves the
        // cache empty rather than keeping an old BSSID.
        bssid = "";

        // Both network-state and Wi-Fi-state permissions are required; the first one missing ends
        // the method with an empty string.
        String[] perms = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
        for (String perm : perms) {
            if (!PermissionChecker.hasPermission(context, perm)) {
                return "";
            }
        }

        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (null != wifiMgr) {
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                if (null != wifiInfo) {
                    String wifiBssid = wifiInfo.getBSSID();
                    if (!TextUtils.isEmpty(wifiBssid)) {
                        // The assignment caches the BSSID and supplies the return value in one
                        // step.
                        return bssid = wifiBssid;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

        bssid = "";
        return "";
    }

    /**
     * 获取wifi ssid
     */
    public synchronized static String getSsid(Context context) {
        // Follows the same flag, cache and permission sequence as getBssid, sharing the ssid cache
        // field.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }
        if (!RuntimeFlags.sdkStarted) {
            return "";
        }
        if (!RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(ssid)) {
                return ssid;
            }
            return "";
        }

        ssid = "";

        String[] perms = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
        for (String perm : perms) {
            if (!PermissionChecker.hasPermission(context, perm)) {
                return "";
            }
        }

        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (null != wifiMgr) {
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                if (null != wifiInfo) {
                    String wifiSsid = wifiInfo.getSSID();
                    // The literal "<unknown ssid>" is treated as no answer, so the method falls
                    // back to the active network's extra info instead of caching that literal.
                    if (!TextUtils.isEmpty(wifiSsid) && !wifiSsid.equals("<unknown ssid>")) {
                        // Every double-quote character is stripped, so a reported "\"HomeNet\"" is
                        // stored and returned as HomeNet.
                        return ssid = wifiSsid.replace("\"", "");
                    }
                    // Fallback source: getNetworkExtraInfo returns the connected network's extra
                    // info or an empty string, and the same quote stripping is applied to it.
                    wifiSsid = getNetworkExtraInfo(context);
                    if (!TextUtils.isEmpty(wifiSsid)) {
                        return ssid = wifiSsid.replace("\"", "");
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

        ssid = "";
        return "";
    }

    /**
     * 获取时区
     */
    public static synchronized String getTimeZoneId() {
        // Unlike the cached getters, this reads the default time zone on every call and caches
        // nothing.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        TimeZone timeZone = TimeZone.getDefault();
        if (null != timeZone) {
            String tz = timeZone.getID();
            if (!TextUtils.isEmpty(tz)) {
                return tz;
            }
        }

        return "";
    }



    /**
     * 获取硬件名称
     */
    public synchronized static String getHardware() {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        // The hardware name is cached once and then returned on every later call; the sdkStarted
        // and uploadEnabled flags are not consulted here.
        if (!TextUtils.isEmpty(hardware)) {
            return hardware;
        }

        hardware = Build.HARDWARE;
        if (!TextUtils.isEmpty(hardware)) {
            return hardware;
        }

        return "";
    }

    /**
     * 获取可用存储容量
     */
    public synchronized static String getFreeSpace() {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        // When the SDK is not started or uploads are off, only the last stored free-space value is
        // returned.
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(freeSpace)) {
                return freeSpace;
            } else {
                return "";
            }
        }

        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Free bytes are block size times available blocks, for example 4096 × 1000 = 4096000,
            // returned as the decimal string "4096000".
            long freeBytes = blockSize * availableBlocks;
            // A zero result is not cached, and the method returns an empty string.
            if (freeBytes > 0) {
                return freeSpace = String.valueOf(freeBytes);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        return "";
    }

    /**
     * 获取NetworkInfo的ExtraInfo为手机所连接的WiFi的SSID
     */
    private synchronized static String getNetworkExtraInfo(Context context) {
        // Used by getSsid as its fallback source; it needs only the network-state permission.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        String perm = Manifest.permission.ACCESS_NETWORK_STATE;
        if (!PermissionChecker.hasPermission(context, perm)) {
            return "";
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != cm) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                // Extra info is read only from a network that reports itself connected.
                if (null != ni && ni.isConnected() && null != ni.getExtraInfo()) {
                    String extraInfo = ni.getExtraInfo();
                    if (!TextUtils.isEmpty(extraInfo)) {
                        return extraInfo;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        return "";
    }

    /**
     * 获取物理内存
     */
    public synchronized static String getTotalMemory() {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        // Once a total is stored it is returned even when uploads are later disabled, but nothing
        // is read from the system until the SDK is started and uploads are on.
        if (!TextUtils.isEmpty(totalMemory)) {
            return totalMemory;
        }

        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }

        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            // Only the first line of /proc/meminfo is read; the reader is closed straight after,
            // before the line is parsed.
            String line = br.readLine();
            br.close();
            // The second whitespace-separated token is taken as the amount, so a first line of
            // "MemTotal:  3882704 kB" gives 3882704.
            line = line.split("\\s+")[1];
            // The figure is multiplied by 1024 to give bytes: 3882704 × 1024 = 3975888896.
            long mem = Long.parseLong(line) * 1024L;
            if (mem > 0) {
                return totalMemory = String.valueOf(mem);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        return "";
    }

    /**
     * 获取国家代码
     */
    public synchronized static String getCountryCode() {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }
        // Returns the default locale's country code without caching, which is an empty string when
        // the locale has no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取设备名称
     */
    public synchronized static String getDeviceName(Context context) {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        // A stored name wins over everything else, so the first successful lookup fixes the device
        // name until the cache is cleared.
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        String perm = Manifest.permission.BLUETOOTH;
        if (!PermissionChecker.hasPermission(context, perm)) {
            // Without the Bluetooth permission, the name from DeviceInfo is cached and returned.
            return deviceName = DeviceInfo.getDeviceName();
        }
        BluetoothAdapter adapter;
        try {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                String bluetoothName = adapter.getName();
                if (!TextUtils.isEmpty(bluetoothName)) {
                    // The Bluetooth adapter name is preferred and cached when it is non-empty.
                    return deviceName = bluetoothName;
                }
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        // When the adapter is absent, has no name or throws, the DeviceInfo name is returned
        // without being stored in deviceName.
        return DeviceInfo.getDeviceName();
    }


    /**
     * 获取手机连接运营商的名称
     */
    public synchronized static String getCarrierName(Context context) {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        // Placeholder name returned whenever no real carrier name can be determined.
        String carrierName = "未知";
        // A null context cannot reach system services, so only the cached carrier or the
        // placeholder can be returned.
        if (context == null) {
            if (!TextUtils.isEmpty(carrier)) {
                return carrier;
            }
            return carrierName;
        }
        if (!RuntimeFlags.sdkStarted) {
            return carrierName;
        }
        if (!RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(carrier)) {
                return carrier;
            }
            return carrierName;
        }

        // The cache is cleared before the permission check, so a missing permission returns the
        // placeholder and leaves the cache empty.
        carrier = "";

        String perm = Manifest.permission.READ_PHONE_STATE;
        if (!PermissionChecker.hasPermission(context, perm)) {
            return carrierName;
        }
        try {
            // Below this API level the whole lookup is skipped, and the placeholder is cached and
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    String simOperator = manager.getSimOperator();
                    String simOperatorName = null;
                    // On API P and above the carrier-id name is tried first; the SIM operator name
                    // is used only when it is empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        CharSequence simCarrierName = manager.getSimCarrierIdName();
                        if (simCarrierName != null && simCarrierName.length() > 0) {
                            simOperatorName = simCarrierName.toString();
                        }
                    }
                    if (TextUtils.isEmpty(simOperatorName)) {
                        // The SIM operator name is read only when the SIM state is ready;
                        // otherwise the placeholder string is used instead.
                        if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                            simOperatorName = manager.getSimOperatorName();
                        } else {
                            simOperatorName = "未知";
                        }
                    }
                    // With no operator code, the resolved SIM or carrier-id name becomes the
                    // result.
                    if (TextUtils.isEmpty(simOperator)) {
                        if (!TextUtils.isEmpty(simOperatorName)) {
                            carrierName = simOperatorName;
                        }
                    } else if (!TextUtils.isEmpty(simOperator)) {
                        // With an operator code present, only the listed codes are mapped to fixed
                        // names; any other code falls to default and keeps the placeholder,
                        // ignoring simOperatorName.
                        switch (simOperator) {
                            case "46000":
                            case "46002":
                            case "46007":
                            case "46008":
                                carrierName = "中国移动";
                                break;
                            case "46001":
                            case "46006":
                            case "46009":
                                carrierName = "中国联通";
                                break;
                            case "46003":
                            case "46005":
                            case "46011":
                                carrierName = "中国电信";
                                break;
                            case "46004":
                                carrierName = "中国卫通";
                                break;
                            case "46020":
                                carrierName = "中国铁通";
                                break;
                            default:
                                break;
                        }

                    }

                }
            }
        } catch (SecurityException e) {
            Logger.log(LOG_TAG, e.toString());
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        // Whatever was resolved, the placeholder included, is cached in carrier for later calls
        // made with a null context or with uploads off.
        carrier = carrierName;
        return carrierName;
    }

    /**
     * 获取设备所有信息，保存为json格式
     */
    public static String getDeviceInfoJson(Context context) {
        // Not synchronized itself; each getter it calls takes the class lock separately, so the
        // fields in one JSON object may come from different moments.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        // When collection is not allowed, the last encoded result is returned, or an empty string
        // if there is none.
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(encodedInfo)) {
                return encodedInfo;
            }
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bssid", getBssid(context));
            jsonObject.put("c_sdfree", getFreeSpace());
            jsonObject.put("carrier", getCarrierName(context));
            jsonObject.put("country", getCountryCode());
            jsonObject.put("deviceName", getDeviceName(context));
            jsonObject.put("disk", getTotalSpace());
            jsonObject.put("hardwaremodel", getHardware());
            jsonObject.put("physmem", getTotalMemory());
            jsonObject.put("ssid", getSsid(context));
            // Boot time and system file time are Long values and are stored as decimal strings.
            jsonObject.put("systembootrealtime", String.valueOf(getBootTime()));
            jsonObject.put("systemFileTime", String.valueOf(getSystemFileTime()));
            jsonObject.put("systemFileTime", "");
            jsonObject.put("timezone", getTimeZoneId());

            // The JSON text is encoded and cached; the cached copy is what calls made while
            // uploads are off receive.
            encodedInfo = StringCodec.toBase64(jsonObject.toString());
            if (!TextUtils.isEmpty(encodedInfo)) {
                return encodedInfo;
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        return "";
    }

    /**
     * 获取总存储容量
     */
    public synchronized static String getTotalSpace() {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return "";
        }

        if (!TextUtils.isEmpty(totalSpace)) {
            return totalSpace;
        }

        // As with total memory, a stored total is returned regardless of the flags, and a new
        // reading is made only when started with uploads on.
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }

        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // blockSize is declared long, so the product below is computed in long arithmetic even
            // though both StatFs values are ints.
            long blockSize = stat.getBlockSize();
            long totalBytes = stat.getBlockCount() * blockSize;
            if (totalBytes > 0) {
                return totalSpace = String.valueOf(totalBytes);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        return "";
    }

    /**
     * 获取开机时间
     */
    public synchronized static Long getBootTime() {
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return Long.valueOf(0);
        }
        // Wall-clock time minus milliseconds since boot gives the boot moment in epoch
        // milliseconds; with one hour of uptime the result is 3600000 ms before now.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * 获取系统文件时间(固定为0)
     */
    public synchronized static Long getSystemFileTime() {
        // Both branches return 0, so the result does not depend on the flags.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.cacheEnabled) {
            return Long.valueOf(0);
        }
        return Long.valueOf(0);
    }

}
