/*
 * Gathers device identifiers and hardware, network and OS attributes, and most getters check
 * RuntimeFlags before they touch the system. Identifiers are resolved in layers. A manual value
 * set through a setManual method comes first, then a value saved through StorageRouter, then a
 * live system read. For the device id and the Android id the last step is a generated random
 * value. Live results are kept in static fields for the process, and identifiers are also written
 * under deviceinfo_ and hmt_ keys so later calls can read them back. Most methods are static
 * synchronized, so the shared caches change under the class lock, and each getHashed helper takes
 * the MD5 of whatever its plain getter returns.
 */
package com.jalsavan.analytics.android;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.jalsavan.analytics.objects.CellInfo;
import com.jalsavan.analytics.util.Md5Util;
import com.jalsavan.analytics.util.OaidHelper;
import com.jalsavan.analytics.util.PlainPrefs;
import com.jalsavan.analytics.util.ShellCommand;
import com.jalsavan.analytics.util.StorageRouter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

    // String to get Network opearater info from MCC and MNC
    private static String cachedMccMnc = null;

    // Network type
    private static String cachedNetworkType = null;

    // Device id
    private static String cachedDeviceId = null;

    private static String cachedSerial = null;

    // Version Information
    private static String cachedVersionName = null;

    // Android Id stored for device
    private static String cachedAndroidId = null;

    // Device name, manufacturer and model
    private static String cachedOsName;

    // Product name
    private static String cachedProduct;

    // Charset
    private static String cachedCharset;

    //Device name
    private static String cachedDevice;

    //Device Manufacturer
    private static String cachedManufacturer;

    //Device Model
    private static String cachedModel;

    //Platform Version
    private static String cachedPlatformVersion;

    // Device Phone Type
    private static int cachedPhoneType = 0;

    // Screen Resolution
    private static String cachedResolution = null;

    /**
     * This flag and the three cached booleans below are only ever set to true and never reset, so
     * one positive probe holds for the rest of the process.
     */
    private static boolean cachedHasBluetooth = false;

    private static boolean cachedHasLocation = false;

    private static boolean cachedHasSensor = false;

    private static boolean cachedIsHarmony = false;

    private static boolean cachedIsRooted = false;

    /**
     * This is the cache for generateRandomId, which retries against the Android-id list. It is
     * separate from cachedRandomDeviceId, which generateRandomDeviceId fills without any list
     * check.
     */
    private static String cachedRandomId = null;

    /**
     * This field is filled once by generateRandomDeviceId and shared by both obtain paths and
     * getDeviceId, so every random device id made in one process is the same string.
     */
    private static String cachedRandomDeviceId = null;

    private static final String TAG = "u";

    /**
     * generateRandomId checks each random draw against this list, and getSettingsAndroidId checks
     * the system settings value against it. Matching is exact and case-sensitive through
     * isBlacklisted.
     */
    private static final String[] ANDROID_ID_BLACKLIST = {
            "0000000000000000", "9774d56d682e549c"
    };

    /**
     * Only getDeviceId consults this list, and only on an id that resolveDeviceId has just
     * produced. A stored or manual device id is never compared with it.
     */
    private static final String[] DEVICE_ID_BLACKLIST = {
            "0f607264fc6318a92b9e13c65db7cd3c",
            "3f0fe74b555ff95d563a2cfe3cb9c834",
            "5284047f4ffb4e04824a2fd1d1f0cd62",
            "528c8e6cd4a3c6598999a0e9df15ad32",
            "b21929f60cb26fe36e48926c33f1903c",
            "dd4b21e9ef71e1291183a46b913ae6f2",
            "feef34bbe6f4a1f343ad614c1b25f9b9"
    };

    /**
     * resolveImei checks the live telephony value against this list, and obtainDeviceIdLegacy
     * checks again, so a manual or stored IMEI that reaches the legacy path is filtered there too.
     */
    private static final String[] IMEI_BLACKLIST = {
            "00000000", "000000000000000"
    };

    /**
     * The entries are the same as in the IMEI list. resolveImsi checks only the live
     * getSubscriberId result against them.
     */
    private static final String[] IMSI_BLACKLIST = {
            "00000000", "000000000000000"
    };

    /**
     * The list holds both colon-separated and bare twelve-digit forms, and isBlacklisted matches
     * each entry exactly against the raw probe result.
     */
    private static final String[] MAC_BLACKLIST = {
            "000000000000", "020000000000", "ffffffffffff", "00:00:00:00:00:00", "02:00:00:00:00:00",
            "ff:ff:ff:ff:ff:ff"
    };

    /**
     * Generated once per process and then reused. The value is not persisted here; callers store
     * it themselves.
     */
    public static synchronized String generateRandomDeviceId() {
        // A cached id returns early, so both obtainDeviceId paths, getDeviceId and getDeviceId's
        // busy branch all receive the same random value within one process.
        if (!TextUtils.isEmpty(cachedRandomDeviceId)) {
            return cachedRandomDeviceId;
        } else {
            // A SecureRandom is created only on the first call, because every later call returns
            // the cached id above.
            SecureRandom random = new SecureRandom();
            // Hex without leading zeros, so the length ranges from 1 to 16 characters.
            cachedRandomDeviceId = new BigInteger(64, random).toString(16);
            return cachedRandomDeviceId;
        }
    }

    /**
     * Exact, case-sensitive match. Empty input is never treated as blacklisted.
     */
    private static boolean isBlacklisted(String[] blacklist, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (String item : blacklist) {
            // Empty list entries are skipped, so they can never match.
            if (!TextUtils.isEmpty(item) && str.equals(item)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Once started, a call with uploads disabled returns the last cached value. A call with
     * uploads enabled always re-reads the network type and refreshes the cache.
     */
    public static synchronized String getNetworkType(Context context) {

        // Before the SDK starts, nothing is returned, not even a cached type. The cache is served
        // only once the SDK is started but uploads are off.
        if (!RuntimeFlags.sdkStarted) {
            Logger.log(TAG, "get network failed, isInit = false");
            return "";
        }
        if (!RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(cachedNetworkType)) {
                return cachedNetworkType;
            }
            Logger.log(TAG, "get network failed, isForeground = false");
            return "";
        }

        // INTERNET and ACCESS_NETWORK_STATE must both be granted, and the first missing one ends
        // the method.
        String[] permissions = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                Logger.log(TAG, "get network failed, permissions = false");
                // A missing permission clears the cache, so later calls with uploads disabled
                // return "" as well.
                cachedNetworkType = "";
                return "";
            }
        }

        // The NetworkStateUtil result is cached as it is, even when empty, so an empty live answer
        // also empties what later upload-off calls see.
        cachedNetworkType = NetworkStateUtil.getNetworkTypeName(context);
        return cachedNetworkType;
    }


    /**
     * Only a persisted OAID is returned without a live lookup. A freshly fetched OAID is not
     * stored here.
     */
    public static synchronized String getOaid(Context context) {
        // The saved value is read before any flag check, so an OAID saved through setOaid is
        // returned even before the SDK starts.
        String oaid = getCachedOaid(context);
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        // The live lookup needs both sdkStarted and uploadEnabled. While nothing is saved, every
        // allowed call repeats it.
        oaid = OaidHelper.getOaid(context);
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }

    /**
     * This writes the "hmt_oaid" key that getCachedOaid and getOaid read first.
     */
    public static synchronized void setOaid(Context context, String oaid) {
        StorageRouter.putValue(context, "hmt_oaid", oaid);
    }

    public static synchronized String getCachedOaid(Context context) {
        // The value under "hmt_oaid" is cast to String, and "" is passed as the default for a
        // missing key.
        String oaid = (String) StorageRouter.getValue(context, "hmt_oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }

    /**
     * A freshly loaded id is persisted, so later calls skip the resource load.
     */
    public static synchronized String getOpenUdid(Context context) {
        // The saved id is consulted before the flags, so it is available before the SDK starts and
        // while uploads are off.
        String openudid = getCachedOpenUdid(context);
        if (!TextUtils.isEmpty(openudid)) {
            return openudid;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        try {
            // ResourceIds is loaded on first use and reused afterwards for as long as isLoaded
            // reports true.
            if (!ResourceIds.isLoaded()) {
                ResourceIds.load(context);
            }
            openudid = ResourceIds.get();
            if (!TextUtils.isEmpty(openudid)) {
                setOpenUdid(context, openudid);
                return openudid;
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return "";
    }

    /**
     * This method is not synchronized itself; getOpenUdid takes the class lock. An empty id yields
     * "" rather than the hash of an empty string.
     */
    public static String getHashedOpenUdid(Context context) {
        String openudid = getOpenUdid(context);
        if (!TextUtils.isEmpty(openudid)) {
            String hashedOpenUdid = Md5Util.md5(openudid);
            return hashedOpenUdid;
        }
        return "";
    }

    /**
     * This key is shared with getCachedOpenUdid, and getOpenUdid writes here after a successful
     * load, so the resource load is skipped from then on.
     */
    public static synchronized void setOpenUdid(Context context, String openUdid) {
        StorageRouter.putValue(context, "deviceinfo_openudid", openUdid);
    }

    public static synchronized String getCachedOpenUdid(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_openudid", "");
    }


    //Get Phone Type to check if its CDMA, GSM or NONE
    public static synchronized int getPhoneType(Context context) {

        // The method returns 0 before the SDK starts and whenever the type cannot be read. With
        // uploads off it returns the last value read, and that value starts at 0.
        if (!RuntimeFlags.sdkStarted) {
            return 0;
        }

        if (!RuntimeFlags.uploadEnabled) {
            return cachedPhoneType;
        }

        // The cache is reset before the permission check, so a revoked READ_PHONE_STATE turns the
        // value served while uploads are off back to 0.
        cachedPhoneType = 0;
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                cachedPhoneType = 0;
                return 0;
            }
        }

        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // A null TelephonyManager throws here. The generic catch handles it, resets the cache
            // and returns 0.
            cachedPhoneType = telephony.getPhoneType();
            return cachedPhoneType;
        } catch (SecurityException securityException) {
            cachedPhoneType = 0;
            Logger.log(TAG, securityException.toString());
        } catch (Exception e) {
            cachedPhoneType = 0;
            Logger.logException(TAG, e);
        }
        return 0;
    }

    //Get Screen resolution in pixels
    public static synchronized String getScreenResolution(Context context) {

        // The first computed resolution is cached for the life of the process, so a later rotation
        // does not change it.
        if (!TextUtils.isEmpty(cachedResolution)) {
            return cachedResolution;
        }
        if (!RuntimeFlags.sdkStarted) {
            return "";
        }
        // Only sdkStarted is checked here, not uploadEnabled, so the resolution is computed and
        // cached even while uploads are off.
        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display metrics follow the current orientation, which is why the rotation switch
        // below may swap the two numbers.
        DisplayMetrics dMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(dMetrics);

        // Width and height are swapped for 90 and 270 rotations so the string always reflects the
        // natural orientation. An unexpected rotation value leaves the cache null and returns "".
        switch (AndroidUtil.getRotation(context)) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                cachedResolution = dMetrics.widthPixels + "x"
                        + dMetrics.heightPixels;
                break;
            // Example: a 1080x2340 screen held at ROTATION_90 reports width 2340 and height 1080,
            // so the stored string becomes "1080x2340".
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                cachedResolution = dMetrics.heightPixels + "x"
                        + dMetrics.widthPixels;
                break;
        }
        return cachedResolution != null ? cachedResolution : "";
    }


    //Check if a location service is available
    public static synchronized boolean hasLocationService(Context context) {
        // A true result needs only a non-null LocationManager. No provider state or location
        // permission is checked.
        if (cachedHasLocation) {
            return true;
        }
        if (!RuntimeFlags.sdkStarted) {
            return false;
        }
        try {
            LocationManager locManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locManager != null) {
                cachedHasLocation = true;
                return true;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return false;
    }

    /**
     * Returns false on an emulator even when a SensorManager exists. Only a positive result is
     * cached.
     */
    public static synchronized boolean hasSensor(Context context) {
        if (cachedHasSensor) {
            return true;
        }
        if (!RuntimeFlags.sdkStarted) {
            return false;
        }

        if (isEmulator()) {
            return false;
        }
        // Only NoSuchFieldError is caught here, so any other exception from getSystemService
        // propagates to the caller.
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                cachedHasSensor = true;
                return true;
            }
        } catch (NoSuchFieldError e) {
            Logger.logException(TAG, e);
        }
        return false;

    }

    /**
     * The method delegates entirely to NetworkStateUtil.isWifiConnected, with no flag or
     * permission check of its own.
     */
    public static synchronized boolean isNetworkAvailable(Context context) {
        return NetworkStateUtil.isWifiConnected(context);
    }


    /**
     * Each step persists whatever it returns, so the chain runs at most once per install unless
     * storage is cleared. "02:00:00:00:00:00" is the placeholder getMacAddress returns when no
     * address is found, so it is never hashed into an id.
     */
    private static synchronized String obtainDeviceIdAndroidQ(Context context) {
        // A stored id from an earlier run returns at once, so the sources below are tried only
        // while the "deviceinfo_device_id" slot is empty.
        String deviceId = getStoredDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // getAndroidId may hand back a manual, random or settings value depending on
        // pendingUpload. Whatever it returns is stored as the device id without hashing.
        deviceId = getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            setDeviceId(context, deviceId);
            return deviceId;
        }
        // The MAC is requested with its colons kept, and its MD5, not the raw address, is stored.
        // The Android-id step above stores its value unhashed.
        deviceId = getMacAddress(context, false);
        if (!TextUtils.isEmpty(deviceId)) {
            if (!deviceId.equals("02:00:00:00:00:00")) {
                String md5 = Md5Util.md5(deviceId);
                if (!TextUtils.isEmpty(md5)) {
                    setDeviceId(context, md5);
                    return md5;
                }
            }
        }
        // A random id is written to both slots, so getDeviceId in the networkBusy branch later
        // returns the same value.
        deviceId = generateRandomDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            setDeviceId(context, deviceId);
            setRandomDeviceId(context, deviceId);
            return deviceId;
        }
        return "";
    }

    /**
     * Same fallback chain as the API 29 path, but with the telephony IMEI in first place. A
     * blacklisted IMEI falls through to the MAC step.
     */
    private static synchronized String obtainDeviceIdLegacy(Context context) {
        String deviceId = getStoredDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // resolveImei returns "" whenever crashReportEnabled or locationEnabled is set, so in
        // those modes this path goes straight to the MAC step.
        deviceId = resolveImei(context);
        if (!TextUtils.isEmpty(deviceId)) {
            if (!isBlacklisted(IMEI_BLACKLIST, deviceId)) {
                setDeviceId(context, deviceId);
                return deviceId;
            }
        }
        deviceId = getMacAddress(context, false);
        if (!TextUtils.isEmpty(deviceId)) {
            if (!deviceId.equals("02:00:00:00:00:00")) {
                String md5 = Md5Util.md5(deviceId);
                if (!TextUtils.isEmpty(md5)) {
                    setDeviceId(context, md5);
                    return md5;
                }
            }
        }
        deviceId = generateRandomDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            setDeviceId(context, deviceId);
            setRandomDeviceId(context, deviceId);
            return deviceId;
        }
        return "";
    }

    /**
     * This writes the slot that getStoredDeviceId reads and that both obtain paths check first, so
     * a value written here ends their fallback chain.
     */
    public static synchronized void setDeviceId(Context context, String deviceId) {
        StorageRouter.putValue(context, "deviceinfo_device_id", deviceId);
    }

    /**
     * The random fallbacks and getDeviceId write this slot. getDeviceId reads it back through
     * getRandomDeviceId while networkBusy is set.
     */
    public static synchronized void setRandomDeviceId(Context context, String randomDeviceId) {
        StorageRouter.putValue(context, "deviceinfo_device_id_random", randomDeviceId);
    }

    /**
     * Hashes whatever getDeviceId returns, including a manual or random id.
     */
    public static String getHashedDeviceId(Context context) {
        // This method is not synchronized itself; getDeviceId takes the lock. An empty id gives ""
        // instead of a hash.
        String deviceId = getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            String hashed = Md5Util.md5(deviceId);
            return hashed;
        }
        return "";
    }

    /**
     * A non-empty manual id overrides every other source in getDeviceId. Storing "" hands
     * resolution back to the normal chain, because only an empty check guards it.
     */
    public static synchronized void setManualDeviceId(Context context, String deviceId) {
        StorageRouter.putValue(context, "deviceinfo_device_id_manual", deviceId);
    }

    public static synchronized String getManualDeviceId(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_device_id_manual", "");
    }

    /**
     * Resolution order: a manual id always wins. Otherwise networkBusy picks the random-id slot
     * over the stored id, and only a started SDK may create a new value. Before start, only
     * persisted values are read and nothing is generated.
     */
    public static synchronized String getDeviceId(Context context) {
        // A null context returns "" before any storage access, because every slot read needs one.
        if (context == null) {
            return "";
        }
        String deviceId = getManualDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if (RuntimeFlags.sdkStarted) {
            if (RuntimeFlags.networkBusy) {
                // In busy mode only the random slot is used. If it is empty, a fresh random id is
                // saved there, but not in the stored-id slot.
                deviceId = getRandomDeviceId(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = generateRandomDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        setRandomDeviceId(context, deviceId);
                    }
                }
            } else {
                // A stored id is returned without the blacklist check that a freshly resolved id
                // gets.
                deviceId = getStoredDeviceId(context);
                if (TextUtils.isEmpty(deviceId)) {
                    // On a first resolution, the obtain chain inside resolveDeviceId writes the
                    // stored slot itself, so the next call finds the id there.
                    deviceId = resolveDeviceId(context);
                    // Only a freshly resolved id is checked against the blacklist. A match is
                    // replaced by a random id, and that id is written to both the stored and
                    // random slots so later calls reuse it.
                    if (isBlacklisted(DEVICE_ID_BLACKLIST, deviceId)) {
                        deviceId = generateRandomDeviceId();
                        setDeviceId(context, deviceId);
                        setRandomDeviceId(context, deviceId);
                    }
                }
            }
        } else {
            // Before the SDK starts, nothing is generated. The same slot choice as above is read,
            // and the result may be "".
            if (RuntimeFlags.networkBusy) {
                deviceId = getRandomDeviceId(context);
            } else {
                deviceId = getStoredDeviceId(context);
            }
            if (TextUtils.isEmpty(deviceId)) {
                Logger.log(TAG, "get deviceId failed, isInit = " + RuntimeFlags.sdkStarted + ", isForeground = " + RuntimeFlags.uploadEnabled);
            }
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static synchronized String resolveDeviceId(Context context) {
        // The process-level cache is checked before the start and upload flags, so once resolved
        // the id is returned even when uploads are off.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            Logger.log(TAG, "get deviceId failed, isInit = " + RuntimeFlags.sdkStarted + ", isForeground = " + RuntimeFlags.uploadEnabled);
            return "";
        }
        // API 29 and above takes the Android-id path. Older releases try the telephony IMEI first.
        // Both paths fall back to a hashed MAC, then to a random id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.log(TAG, "obtain device id after android Q");
            // The result is kept in cachedDeviceId. If it is empty, the isEmpty check above fails
            // on the next call and the chain runs again.
            cachedDeviceId = obtainDeviceIdAndroidQ(context);
        } else {
            Logger.log(TAG, "obtain device id before android Q");
            cachedDeviceId = obtainDeviceIdLegacy(context);
        }
        return cachedDeviceId != null ? cachedDeviceId : "";
    }

    public static synchronized String getStoredDeviceId(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_device_id", "");
    }

    public static synchronized String getRandomDeviceId(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_device_id_random", "");
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static synchronized String resolveImei(Context context) {
        // Either flag suppresses IMEI access entirely, including manual and stored values.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.locationEnabled) {
            return "";
        }
        // Manual override, then the persisted value, then the system. The manual value is returned
        // without a blacklist check.
        String imei = getManualImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // setImei is the only writer of this slot in this class, and it is called only after the
        // live value has passed the blacklist.
        imei = getStoredImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        // The permission is needed only for the live read; the manual and stored values above are
        // returned without it.
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                return "";
            }
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // TelephonyManager.getDeviceId gives the default slot's device identity. A
                // blacklisted result is neither stored nor returned, so the method ends with "".
                imei = telephony.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    if (!isBlacklisted(IMEI_BLACKLIST, imei)) {
                        setImei(context, imei);
                        return imei;
                    }
                }
            }
        } catch (SecurityException securityException) {
            // A SecurityException is logged by its text only, and the method then returns "".
            Logger.log(TAG, securityException.toString());
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return "";
    }

    /**
     * This method is not synchronized; resolveImei takes the lock. An MD5 is computed only for a
     * non-empty IMEI.
     */
    public static String getHashedImei(Context context) {
        String imei = resolveImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return Md5Util.md5(imei);
        }
        return "";
    }

    /**
     * Always true.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static synchronized void setImei(Context context, String imei) {
        StorageRouter.putValue(context, "deviceinfo_imei", imei);
    }

    public static synchronized String getManualImei(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_imei_manual", "");
    }

    /**
     * The manual key is separate from the stored-IMEI slot, so clearing one leaves the other in
     * place, and a manual value always wins in resolveImei.
     */
    public static synchronized void setManualImei(Context context, String imei) {
        StorageRouter.putValue(context, "deviceinfo_imei_manual", imei);
    }

    public static synchronized String getStoredImei(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_imei", "");
    }

    // IMEI of the given SIM slot
    @SuppressLint("MissingPermission")
    public static synchronized String resolveSlotImei(Context context, int slotIndex) {
        // This is the same gate as resolveImei, but slots have no manual override, so the order is
        // stored value first, then a live read.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.locationEnabled) {
            return "";
        }
        // Each slot has its own key, so slot 1 reads "deviceinfo_imei_1" and slot 0 reads
        // "deviceinfo_imei_0".
        String imei = getStoredSlotImei(context, slotIndex);
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // On API 26 and above, the public getImei(int) is called after the
                // READ_PHONE_STATE check. Below that, the same method is reached by reflection,
                // and this branch checks no permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String[] permissions = {"android.permission.READ_PHONE_STATE"};
                    for (String permission : permissions) {
                        if (!PermissionChecker.hasPermission(context, permission)) {
                            return "";
                        }
                    }
                    imei = telephony.getImei(slotIndex);
                    if (!TextUtils.isEmpty(imei)) {
                        setSlotImei(context, imei, slotIndex);
                        return imei;
                    }
                } else {
                    // If the TelephonyManager class has no getImei(int), getMethod throws, and the
                    // generic catch returns "".
                    Method method = telephony.getClass().getMethod("getImei", int.class);
                    if (method != null) {
                        // Slot IMEIs are stored as soon as they are non-empty, without the
                        // blacklist check that resolveImei applies.
                        imei = (String) method.invoke(telephony, slotIndex);
                        if (!TextUtils.isEmpty(imei)) {
                            setSlotImei(context, imei, slotIndex);
                            return imei;
                        }
                    }
                }
            }
        } catch (SecurityException securityException) {
            Logger.log(TAG, securityException.toString());
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return "";
    }

    public static synchronized String getStoredSlotImei(Context context, int slotIndex) {
        return (String) StorageRouter.getValue(context, "deviceinfo_imei_" + slotIndex, "");
    }

    public static synchronized void setSlotImei(Context context, String imei, int slotIndex) {
        StorageRouter.putValue(context, "deviceinfo_imei_" + slotIndex, imei);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static synchronized String resolveImsi(Context context) {
        // The gate here is wakeEnabled, not locationEnabled as in the IMEI lookups.
        if (RuntimeFlags.crashReportEnabled || RuntimeFlags.wakeEnabled) {
            return "";
        }
        // The order is the same as in resolveImei: a manual value, then the stored value, then a
        // live read only when started with uploads on.
        String imsi = getManualImsi(context);
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        imsi = getStoredImsi(context);
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                return "";
            }
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // getSubscriberId reads the SIM subscriber identity. Any value in IMSI_BLACKLIST
                // is dropped without being stored, and the method returns "".
                imsi = telephony.getSubscriberId();
                if (!TextUtils.isEmpty(imsi)) {
                    if (!isBlacklisted(IMSI_BLACKLIST, imsi)) {
                        setImsi(context, imsi);
                        return imsi;
                    }
                }
            }
        } catch (SecurityException securityException) {
            Logger.log(TAG, securityException.toString());
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return "";
    }

    public static String getHashedImsi(Context context) {
        String imsi = resolveImsi(context);
        if (!TextUtils.isEmpty(imsi)) {
            String hashedImsi = Md5Util.md5(imsi);
            return hashedImsi;
        }
        return "";
    }

    public static synchronized void setImsi(Context context, String imsi) {
        StorageRouter.putValue(context, "deviceinfo_imsi", imsi);
    }

    /**
     * A manual IMSI is returned ahead of every other source, even with uploads off; only
     * crashReportEnabled or wakeEnabled hide it.
     */
    public static synchronized void setManualImsi(Context context, String imsi) {
        StorageRouter.putValue(context, "deviceinfo_imsi_manual", imsi);
    }

    public static synchronized String getManualImsi(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_imsi_manual", "");
    }

    public static synchronized String getStoredImsi(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_imsi", "");
    }

    // BSSID of the connected access point, if it shows up in the scan results
    public static synchronized String getConnectedBssid(Context context) {
        // The method returns "" when the flags forbid a lookup, but null when no scan result
        // matches, so callers see both forms for "no BSSID".
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String bssid = null;
        if (wifiMan != null) {
            try {
                // Every scan result is compared and the last match is kept. This method checks no
                // permission itself.
                List<ScanResult> scanResults = wifiMan.getScanResults();
                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                if (scanResults != null && wifiInf != null) {
                    for (int i = 0; i < scanResults.size(); i++) {
                        ScanResult result = scanResults.get(i);
                        // getBSSID may return null when disconnected. The resulting exception is
                        // caught and logged.
                        if (wifiInf.getBSSID().equals(result.BSSID)) {
                            bssid = result.BSSID;
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(TAG, ex.toString());
            }
        }
        return bssid;
    }

    @SuppressLint("WifiManagerPotentialLeak")
    public static synchronized String getMacAddress(Context context, boolean removeDots) {
        // A stored MAC is served before the flags and the permission check, so it is still
        // returned while uploads are off.
        String macAddress = getStoredMac(context);
        if (!TextUtils.isEmpty(macAddress)) {
            // With removeDots, "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". A freshly probed
            // address is stripped the same way; only the placeholder keeps its colons.
            if (removeDots) {
                return macAddress.replace(":", "");
            }
            return macAddress;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }

        String[] permissions = {"android.permission.ACCESS_WIFI_STATE"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                return "";
            }
        }

        try {
            // The WifiManager is taken from the application context rather than from the context
            // passed in.
            WifiManager wifiMan = (WifiManager) context
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiMan != null) {
                try {
                    WifiInfo wifiInf = wifiMan.getConnectionInfo();
                    if (wifiInf != null) {
                        macAddress = wifiInf.getMacAddress();
                        if (!TextUtils.isEmpty(macAddress)) {
                            // The blacklist is tested on the raw value before lower-casing. A
                            // rejected value is cleared, so the next probe runs.
                            if (isBlacklisted(MAC_BLACKLIST, macAddress)) {
                                macAddress = "";
                            } else {
                                macAddress = macAddress.toLowerCase();
                            }
                        }
                    }
                } catch (Exception | NoSuchFieldError e) {
                    Logger.logException(TAG, e);
                }
            }

            // The wlan0 interface scan runs only if WifiInfo gave nothing usable, and the sysfs
            // file read only if both of those failed.
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getWlan0Mac(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    if (isBlacklisted(MAC_BLACKLIST, macAddress)) {
                        macAddress = "";
                    } else {
                        macAddress = macAddress.toLowerCase();
                    }
                }

                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = readMacAddress(context);
                    if (!TextUtils.isEmpty(macAddress)) {
                        if (isBlacklisted(MAC_BLACKLIST, macAddress)) {
                            macAddress = "";
                        } else {
                            macAddress = macAddress.toLowerCase();
                        }
                    }
                }
            }

            // Nothing usable was found. The placeholder is returned but not persisted, so a later
            // call probes again.
            if (TextUtils.isEmpty(macAddress)) {
                return "02:00:00:00:00:00";
            }

            // Only a real, non-blacklisted address is stored. The stored copy keeps its
            // separators, and removeDots is applied when it is read.
            setMac(context, macAddress);
            if (removeDots) {
                return macAddress.replace(":", "");
            }
            // macAddress is non-empty here, so the null check never triggers.
            return macAddress != null ? macAddress : "";
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
        return "";
    }

    /**
     * The MD5 is upper-cased, unlike the other hashed getters.
     */
    public static String getHashedMac(Context context, boolean removeDots) {
        // removeDots changes what goes into MD5, so "aa:bb:cc:dd:ee:ff" and "aabbccddeeff" hash
        // differently. Callers need the same flag each time to get the same value.
        String macAddress = getMacAddress(context, removeDots);
        if (!TextUtils.isEmpty(macAddress)) {
            return Md5Util.md5(macAddress).toUpperCase();
        }
        return "";
    }

    /**
     * getMacAddress reads this key first, so once a value is written here it replaces any further
     * probing until it is overwritten.
     */
    public static synchronized void setMac(Context context, String mac) {
        StorageRouter.putValue(context, "deviceinfo_mac", mac);
    }

    public static synchronized String getStoredMac(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_mac", "");
    }

    @SuppressLint("NewApi")
    private static synchronized String getWlan0Mac(Context context) {
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        String[] permissions = {"android.permission.INTERNET"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                return "";
            }
        }
        try {
            // Builds an upper-case colon list; bytes {0x0A, 0x1B} give "0A:1B". The trailing colon
            // is removed after the loop.
            for (NetworkInterface netInf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name match ignores case. A wlan0 entry without a hardware address is
                // skipped, and the first one that has an address is returned.
                if (netInf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = netInf.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // For a byte, %02X adds 256 to negative values, so a byte of -86 prints as
                        // "AA" rather than a negative number.
                        macBuilder.append(String.format("%02X:", b));
                    }
                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }
            }
        } catch (Exception ex) {
            Logger.log(TAG, ex.toString());
        }

        return "";

    }

    @SuppressLint("NewApi")
    private static synchronized String readMacAddress(Context context) {
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }
        try {
            // Every line of the sysfs file is appended with no separator, so the result is the
            // file's text without line breaks.
            String macAddress = "";
            // getWifiInterfaceName returns "" on API 28 and above, which gives the path
            // "/sys/class/net//address".
            String filePath = "/sys/class/net/"
                    + getWifiInterfaceName() + "/address";
            File macFile = new File(filePath);
            // When the file exists, its content is returned even if empty, and the
            // NetworkInterface lookup below is not attempted.
            if (macFile.exists() && macFile.isFile()) {
                BufferedReader bufReader = null;
                try {
                    bufReader = new BufferedReader(new FileReader(
                            macFile));
                    String line;
                    while ((line = bufReader.readLine()) != null) {
                        macAddress += line;
                    }
                } catch (Exception ex) {
                    Logger.log(TAG, ex.toString());
                } finally {
                    if (bufReader != null) {
                        // An IOException from close() leaves the finally block, is logged by the
                        // outer catch, and the method returns "" even though content was read.
                        bufReader.close();
                    }
                }
                return macAddress;
            }

            String[] permissions = {"android.permission.INTERNET"};
            for (String permission : permissions) {
                if (!PermissionChecker.hasPermission(context, permission)) {
                    return "";
                }
            }
            // The lookup uses the same interface name as the file path. A null interface or a
            // missing hardware address gives "".
            NetworkInterface netInf = NetworkInterface
                    .getByName(getWifiInterfaceName());
            if (netInf != null) {
                byte[] macBytes = netInf.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                return macBuilder.toString();
            }

            return "";
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
        return "";
    }

    /**
     * Not synchronized, unlike most of this class. Draws up to 1000 random 64-bit hex strings
     * until one is not in the Android-id blacklist. If all attempts hit the blacklist, the result
     * is "".
     */
    public static String generateRandomId() {
        if (!TextUtils.isEmpty(cachedRandomId)) {
            return cachedRandomId;
        } else {
            int times = 0;
            while (times < 1000) {
                // Each attempt creates its own SecureRandom, and every blacklisted draw counts
                // toward the cap of 1000.
                SecureRandom random = new SecureRandom();
                // A 64-bit BigInteger printed in hex has no leading zeros, so the string has 1 to
                // 16 characters.
                cachedRandomId = new BigInteger(64, random).toString(16);
                // The cache is cleared on a match, so an exhausted loop leaves it "". The next
                // call then starts over instead of returning a cached value.
                if (isBlacklisted(ANDROID_ID_BLACKLIST, cachedRandomId)) {
                    cachedRandomId = "";
                    times++;
                } else {
                    break;
                }
            }
            return cachedRandomId != null ? cachedRandomId : "";
        }
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getAndroidId(Context context) {
        // A manual id wins before the SDK starts and in both pendingUpload modes.
        String androidId = getManualAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        if (!RuntimeFlags.sdkStarted) {
            // pendingUpload selects the random slot instead of the settings-backed slot, just as
            // networkBusy does in getDeviceId.
            if (RuntimeFlags.pendingUpload) {
                androidId = getRandomAndroidId(context);
            } else {
                androidId = getStoredAndroidId(context);
            }
            if (TextUtils.isEmpty(androidId)) {
                Logger.log(TAG, "get androidId failed, isInit = " + RuntimeFlags.sdkStarted + ", isForeground = " + RuntimeFlags.uploadEnabled);
            }
        } else {
            if (RuntimeFlags.pendingUpload) {
                androidId = getRandomAndroidId(context);
                if (TextUtils.isEmpty(androidId)) {
                    // The generated id is stored only in the random slot, and the settings slot is
                    // left untouched.
                    androidId = generateRandomId();
                    if (!TextUtils.isEmpty(androidId)) {
                        setRandomAndroidId(context, androidId);
                    }
                }
            } else {
                androidId = getStoredAndroidId(context);
                if (TextUtils.isEmpty(androidId)) {
                    // getSettingsAndroidId returns "" when uploads are off and nothing is cached
                    // for the process. In that case nothing is stored and the caller gets "".
                    androidId = getSettingsAndroidId(context);
                    if (!TextUtils.isEmpty(androidId)) {
                        setAndroidId(context, androidId);
                    }
                }
            }
        }
        return androidId;
    }

    public static String getHashedAndroidId(Context context) {
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            String hashedAndroidId = Md5Util.md5(androidId);
            return hashedAndroidId;
        }
        return "";
    }

    public static synchronized String getStoredAndroidId(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_android_id", "");
    }

    public static synchronized String getRandomAndroidId(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_android_id_random", "");
    }

    /**
     * This key is read first by getAndroidId, so a non-empty value here overrides both the random
     * slot and the settings slot.
     */
    public static synchronized String getManualAndroidId(Context context) {
        return (String) StorageRouter.getValue(context, "deviceinfo_android_id_manual", "");
    }

    public static synchronized void setAndroidId(Context context, String androidId) {
        StorageRouter.putValue(context, "deviceinfo_android_id", androidId);
    }

    public static synchronized void setRandomAndroidId(Context context, String androidId) {
        StorageRouter.putValue(context, "deviceinfo_android_id_random", androidId);
    }

    public static synchronized void setManualAndroidId(Context context, String androidId) {
        StorageRouter.putValue(context, "deviceinfo_android_id_manual", androidId);
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getSettingsAndroidId(Context context) {
        // Cached for the process after the first read. A blacklisted system value is swapped for a
        // random one, but that swap is not persisted here.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            Logger.log(TAG, "get androidId failed, isInit = " + RuntimeFlags.sdkStarted + ", isForeground = " + RuntimeFlags.uploadEnabled);
            return "";
        }
        try {
            // Settings.Secure.getString can return null for a missing value. The null stays in the
            // cache and is returned as "", so the next call reads the setting again.
            cachedAndroidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(cachedAndroidId)) {
                if (isBlacklisted(ANDROID_ID_BLACKLIST, cachedAndroidId)) {
                    cachedAndroidId = generateRandomId();
                }
            }
        } catch (SecurityException e) {
            Logger.log(TAG, e.toString());
        } catch (NullPointerException e) {
            Logger.log(TAG, e.toString());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        // When an exception interrupts the read, whatever was assigned before it is returned. A
        // null result becomes "".
        return cachedAndroidId != null ? cachedAndroidId : "";
    }

    @SuppressLint("MissingPermission")
    public static synchronized CellInfo getCellInfo(Context context) {
        // Every failure, including missing flags or a missing ACCESS_COARSE_LOCATION, is reported
        // as null rather than as an empty CellInfo.
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            Logger.log(TAG, "get cellInfo failed, isInit = " + RuntimeFlags.sdkStarted + ", isForeground = " + RuntimeFlags.uploadEnabled);
            return null;
        }
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                return null;
            }
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony == null) {
                return null;
            }
            CellInfo cellInfo = new CellInfo();
            // If the location is neither GSM nor CDMA, cid and lac are never assigned, and only
            // the operator fields below may be filled.
            if (telephony.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) telephony.getCellLocation();
                if (location == null) {
                    Logger.log(TAG, "GsmCellLocation is null");
                    return null;
                }
                int cid = location.getCid();
                int lac = location.getLac();
                cellInfo.cid = cid;
                cellInfo.lac = lac;
            } else if (telephony.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) telephony.getCellLocation();
                if (location == null) {
                    Logger.log(TAG, "CdmaCellLocation is null");
                    return null;
                }
                int baseStationId = location.getBaseStationId();
                int networkId = location.getNetworkId();
                // For CDMA, the base station id goes into cid and the network id into lac.
                cellInfo.cid = baseStationId;
                cellInfo.lac = networkId;
            }
            // 获得MNC和MCC
            String mccMnc = telephony.getNetworkOperator();
            // Assumes the first three characters are the MCC. For "46000" this gives mcc 460, mnc
            // 0 and operatorCode 46000. A non-numeric value throws, which is caught below and
            // returns null.
            if (!TextUtils.isEmpty(mccMnc)) {
                int mcc = Integer.parseInt(mccMnc.substring(0, 3));
                int mnc = Integer.parseInt(mccMnc.substring(3));
                cellInfo.mcc = mcc;
                cellInfo.mnc = mnc;
                cellInfo.operatorCode = Integer.parseInt(mccMnc);
            }
            return cellInfo;
        } catch (SecurityException e) {
            Logger.log(TAG, e.toString());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return null;
    }

    /*For obtaining the carrier code*/
    public static synchronized String getMccMnc(Context context) {

        if (!RuntimeFlags.sdkStarted) {
            Logger.log(TAG, "get mccMnc failed, isInit = false");
            return "";
        }

        if (!RuntimeFlags.uploadEnabled) {
            if (!TextUtils.isEmpty(cachedMccMnc)) {
                return cachedMccMnc;
            }
            Logger.log(TAG, "get mccMnc failed, isForeground = false");
            return "";
        }

        // The cache is cleared before each live read, so a failure after this point also wipes a
        // value that upload-off calls had been served.
        cachedMccMnc = "";
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                Logger.log(TAG, "get mccMnc failed, permissions = false");
                cachedMccMnc = "";
                return "";
            }
        }

        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                // getSimOperator gives the SIM's MCC and MNC digits, such as "46000", and that
                // string is cached and returned unchanged.
                String mccmnc = telephony.getSimOperator();
                if (!TextUtils.isEmpty(mccmnc)) {
                    cachedMccMnc = mccmnc;
                    return mccmnc;
                }
            }
        } catch (SecurityException e) {
            Logger.log(TAG, e.toString());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        Logger.log(TAG, "get mccMnc failed, getSimOperator failed");
        cachedMccMnc = "";
        return "";
    }

    /**
     * Writing a new muid also removes both older preference copies, so getMuid never migrates a
     * stale value over it.
     */
    public static synchronized void setMuid(Context context, String muid) {
        // The new value is written under "hmt_muid" before the older copies are removed.
        StorageRouter.putValue(context, "hmt_muid", muid);
        // Both older locations are cleared: the "muid" entry in the "hmt_agent_online_setting"
        // file and the plain "muid" key.
        if (PlainPrefs.hasValue(context, "hmt_agent_online_setting", "muid")) {
            PlainPrefs.remove(context, "hmt_agent_online_setting", "muid");
        }

        if (PlainPrefs.hasValue(context, "muid")) {
            PlainPrefs.remove(context, "muid");
        }
    }

    /**
     * A value in storage wins, and any copies left in the older preference files are deleted.
     * Otherwise a value is migrated from the older files, the setting file taking priority over
     * the plain key.
     */
    public static synchronized String getMuid(Context context) {
        // The value under "hmt_muid" is cast to String, with "" as the default for a missing key.
        String stored = (String) StorageRouter.getValue(context, "hmt_muid", "");
        if (!TextUtils.isEmpty(stored)) {
            if (PlainPrefs.hasValue(context, "hmt_agent_online_setting", "muid")) {
                PlainPrefs.remove(context, "hmt_agent_online_setting", "muid");
            }
            if (PlainPrefs.hasValue(context, "muid")) {
                PlainPrefs.remove(context, "muid");
            }
            return stored;
        }
        // Move a muid kept in the older preference files into storage, then clear those files
        String muid = "";
        // A value is removed from its old location as soon as it is read, even if it turns out to
        // be empty.
        if (PlainPrefs.hasValue(context, "hmt_agent_online_setting", "muid")) {
            muid = (String) PlainPrefs.getValue(context, "hmt_agent_online_setting", "muid", "");
            PlainPrefs.remove(context, "hmt_agent_online_setting", "muid");
        }

        // The plain key is consulted only when the setting file gave nothing. If both held a
        // value, the plain one stays in place after migration.
        if (TextUtils.isEmpty(muid)) {
            if (PlainPrefs.hasValue(context, "muid")) {
                muid = (String) PlainPrefs.getValue(context, "muid", "");
                PlainPrefs.remove(context, "muid");
            }
        }

        if (!TextUtils.isEmpty(muid)) {
            StorageRouter.putValue(context, "hmt_muid", muid);
            return muid;
        }
        return "";
    }

    /**
     * Nothing in this class assigns cachedSerial, so this returns "".
     */
    public static synchronized String getSerial(Context context) {
        if (!TextUtils.isEmpty(cachedSerial)) {
            return cachedSerial;
        }
        return cachedSerial != null ? cachedSerial : "";
    }

    /**
     * Nothing in this class assigns cachedVersionName, so this returns "".
     */
    public static synchronized String getVersionName() {

        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        return "";
    }

    /**
     * If the model already starts with the manufacturer, only the model is used, avoiding names
     * like "Acme Acme X1". The check is case-sensitive.
     */
    public static synchronized String getDeviceName() {
        // The name is computed once per process from the cached manufacturer and model.
        if (!TextUtils.isEmpty(cachedOsName)) {
            return cachedOsName;
        }
        String manufacturer = getManufacturer();
        String model = getModel();

        // With manufacturer "acme" and model "X1", the result is "Acme X1". Model "acme X1" also
        // gives "Acme X1", via capitalize. An empty manufacturer matches any model.
        if (model.startsWith(manufacturer)) {
            cachedOsName = capitalize(model);
        } else {
            cachedOsName = capitalize(manufacturer) + " " + model;
        }
        return cachedOsName;
    }

    public static synchronized String getProduct() {
        if (!TextUtils.isEmpty(cachedProduct)) {
            return cachedProduct;
        }

        // Build fields are read once and cached. A null or empty Build value fails the isEmpty
        // check, so the field is read again on the next call.
        cachedProduct = Build.PRODUCT;
        return cachedProduct != null ? cachedProduct : "";

    }

    /**
     * Always "utf-8".
     */
    public static synchronized String getCharset() {
        if (!TextUtils.isEmpty(cachedCharset)) {
            return cachedCharset;
        }
        cachedCharset = "utf-8";
        return cachedCharset;
    }

    public static synchronized String getDevice() {
        if (!TextUtils.isEmpty(cachedDevice)) {
            return cachedDevice;
        }
        cachedDevice = Build.DEVICE;
        return cachedDevice != null ? cachedDevice : "";
    }

    /**
     * True as soon as a default adapter exists, whether or not it is switched on.
     */
    public static synchronized boolean hasBluetooth() {
        if (cachedHasBluetooth) {
            return true;
        }
        if (!RuntimeFlags.sdkStarted) {
            return false;
        }
        try {
            BluetoothAdapter defAdapter = BluetoothAdapter
                    .getDefaultAdapter();
            if (defAdapter != null) {
                cachedHasBluetooth = true;
                return true;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return false;
    }

    public static synchronized String getManufacturer() {
        if (!TextUtils.isEmpty(cachedManufacturer)) {
            return cachedManufacturer;
        }
        cachedManufacturer = Build.MANUFACTURER;
        return cachedManufacturer != null ? cachedManufacturer : "";
    }

    public static synchronized String getModel() {
        if (!TextUtils.isEmpty(cachedModel)) {
            return cachedModel;
        }
        cachedModel = Build.MODEL;
        return cachedModel != null ? cachedModel : "";
    }

    public static synchronized String getLanguage() {
        // The language is neither cached nor flag-gated, so it reflects the default locale at the
        // moment of the call.
        return Locale.getDefault().getLanguage();
    }

    /**
     * On HarmonyOS the platform version is preferred. Build.VERSION.RELEASE is the fallback.
     */
    public static synchronized String getOsVersion() {
        String osVersion = null;
        // isHarmonyOs returns false before the SDK starts unless a true result was cached earlier,
        // so until then this falls back to Build.VERSION.RELEASE.
        try {
            if (isHarmonyOs()) {
                osVersion = getPlatformVersion();
            }
        } catch (NullPointerException e) {
            Logger.log(TAG, e.toString());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion != null ? osVersion : "";
    }

    // "4" on HarmonyOS, otherwise "0"
    public static synchronized String getOsType() {
        // Before the SDK starts, "0" is reported unless an earlier check already cached a positive
        // result.
        if (isHarmonyOs()) {
            return "4";
        }
        return "0";
    }

    /**
     * Upper-cases only the first character. Null or empty input gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        // A lower-case start is raised, so "phone" becomes "Phone", while "Phone" is returned
        // unchanged.
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key, String defValue) {
        // Before the SDK starts, the default is returned without any reflective call.
        if (!RuntimeFlags.sdkStarted) {
            return defValue;
        }
        try {
            // SystemProperties is reached by reflection. get(String) is static, so the Class
            // object passed as the receiver is ignored.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(clazz, key);
            if (TextUtils.isEmpty(value)) {
                value = defValue;
            }
            return value;
        } catch (Throwable e) {
            Logger.logException(TAG, e);
            return defValue;
        }
    }

    /**
     * Only a positive result is cached. A negative result, including one returned before the SDK
     * starts, is re-checked on each call.
     */
    public static synchronized boolean isHarmonyOs() {
        if (cachedIsHarmony) {
            return true;
        }

        if (!RuntimeFlags.sdkStarted) {
            return false;
        }

        try {
            // The static getOsBrand of this vendor class is invoked reflectively. On a device
            // without the class, the throwable is caught and the result stays false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if (osBrand != null) {
                String brand = osBrand.toString();
                if (!TextUtils.isEmpty(brand)) {
                    // The brand comparison ignores case, and no other brand string sets the flag.
                    if (brand.equalsIgnoreCase("harmony")) {
                        cachedIsHarmony = true;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.log(TAG, e.toString());
        }
        return cachedIsHarmony;
    }

    // Looks for an su binary in the usual system paths
    public static synchronized boolean isRooted() {
        if (cachedIsRooted) {
            return true;
        }
        if (!RuntimeFlags.sdkStarted) {
            return false;
        }
        try {
            // Only whether a file named su exists in one of these five directories is tested;
            // nothing is executed. The first hit stops the loop.
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    cachedIsRooted = true;
                    break;
                }
            }
        } catch (Throwable e) {
            Logger.log(TAG, e.toString());
        }
        return cachedIsRooted;
    }

    // True on the SDK emulator
    private static synchronized boolean isEmulator() {
        try {
            // Any one of model "sdk", product "sdk" or device "generic" marks an emulator.
            if (!getModel().equals("sdk") && !getProduct().equals("sdk") && !getDevice().equals("generic")) {
                return false;
            }
            return true;
        } catch (NoSuchFieldError e) {
            Logger.logException(TAG, e);
            // This fallback repeats the model and product tests but not the device test.
            if (getModel().equals("sdk")) {
                return true;
            }
            if (getProduct().equals("sdk")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tries the system property first, then a getprop shell call. An empty result is not cached,
     * so later calls probe again.
     */
    public static synchronized String getPlatformVersion() {
        if (!TextUtils.isEmpty(cachedPlatformVersion)) {
            return cachedPlatformVersion;
        }
        // When isHarmonyOs is false, nothing is probed and "" is returned on every call.
        if (isHarmonyOs()) {
            cachedPlatformVersion = getSystemProperty("hw_sc.build.platform.version", "");
            if (!TextUtils.isEmpty(cachedPlatformVersion)) {
                return cachedPlatformVersion;
            }
            // The shell fallback runs only when the property read gave "". That includes a call
            // before start with a cached positive check, where getSystemProperty returns its
            // default.
            cachedPlatformVersion = ShellCommand.runCommand("getprop hw_sc.build.platform.version");
            if (!TextUtils.isEmpty(cachedPlatformVersion)) {
                return cachedPlatformVersion;
            }
        }
        return "";
    }

    private static synchronized String getWifiInterfaceName() {
        if (!RuntimeFlags.sdkStarted || !RuntimeFlags.uploadEnabled) {
            return "";
        }

        // Above API 27 this returns "" without reading the system property.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            return "";
        }
        String name = "";
        try {
            // The two-argument get returns "wlan0" when the property is unset, so on API 27 and
            // below the name is either the property value or that default.
            Class<?> spClazz = Class.forName("android.os.SystemProperties");
            Method method = spClazz.getDeclaredMethod("get", String.class,
                    String.class);
            // SystemProperties.get is static, so the instance passed as the receiver is ignored.
            // An exception leaves the name as "".
            name = (String) method.invoke(spClazz.newInstance(),
                    "wifi.interface", "wlan0");
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
        return name;
    }

}
