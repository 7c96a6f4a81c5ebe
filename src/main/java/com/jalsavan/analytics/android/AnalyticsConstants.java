/*
 * Central store of process-wide settings and shared string keys for the analytics code. Most
 * members are final string constants, so every reader and writer of a value spells its key the
 * same way. A smaller group are mutable statics (endpoints, flags, intervals, the network
 * callback, the last upload time) that act as global configuration changed at run time. Two final
 * lock objects give callers common monitors, and the nested SwitchFlags class holds three feature
 * toggles.
 */
package com.jalsavan.analytics.android;

import com.jalsavan.analytics.interfaces.HMTNetWorkCallback;

public class AnalyticsConstants {
    /**
     * Mutable globals: any code can reassign these, and nothing here validates or announces the
     * change.
     */
    public static boolean enabled = true;
    public static String baseUrl = "https://chaneme.com";
    /**
     * reportUrl and projectUrl are identical strings, each a host followed by jsonpPath, so
     * changing jsonpPath alone does not update them.
     */
    public static String reportUrl = "https://changeme.com/hmt?_z=m&jsonp=hmt";
    public static String projectUrl = "https://changeme.com/hmt?_z=m&jsonp=hmt";
    /**
     * Ends with a slash, so a relative segment appended to it needs no leading slash.
     */
    public static String projectUrl2 = "https://changeme.com/hmt_pro/project/";
    public static boolean initialized = false;
    public static boolean intentHandlingEnabled = false;
    /**
     * Durations in milliseconds: 30000 is 30 seconds, and retentionMs 2592000000 is 30 days
     * (2592000000 / 86400000 ms per day).
     */
    public static long shortIntervalMs = 30000L;
    public static long retentionMs = 2592000000L;
    /**
     * oneHourMs can be reassigned while threeHoursMs is final; 3600000 ms is 60 × 60 × 1000, and
     * 10800000 is three times that.
     */
    public static long oneHourMs = 3600000L;
    public static final long threeHoursMs = 10800000L;
    /**
     * Keys and suffixes from here on are compared as exact strings, so changing a value changes
     * the key that every user of the constant writes and looks up.
     */
    public static final String configSuffix = ".config";
    public static final String errorListKey = "error_list";
    public static final String statusForegroundKey = "status_foreground";
    /**
     * tasksKey holds "tk" while tasksKey2 holds "tasks"; despite the similar names they are
     * different keys.
     */
    public static final String tasksKey = "tk";
    public static final String osKey = "osk";
    public static final String idKey = "id";
    public static final String typeKey = "type";
    public static final String isIpKey = "is_ip";
    public static final String freqKey = "freq";
    public static final String keyParam = "key";
    public static final String perKey = "per";
    public static final String urlKey = "url";
    public static final String copyStrKey = "copystr";
    public static final String paramsKey = "params";
    public static final String adActionTimeKey = "adactiontime";
    public static final String mappingKey = "mapping";
    public static final String clipboardKey = "clipboard";
    public static final String taskExecuteTimeKey = "task_execute_time";
    public static final String wakeKey = "wake";
    public static final String chmKey = "chm";
    public static final String waKey = "wa";
    public static final String alKey = "al";
    public static final String swakeKey = "swake";
    public static final String cndKey = "cnd";
    public static final String mobileAnalyticsKey = "mobileanalytics";
    public static final String wakeActionKey = "wake_action";
    public static final String wakePkgKey = "wake_pkg";
    public static final String wakeFbcKey = "wake_fbc";
    public static final String includeMapKey = "includeMap";
    public static final String activityListKey = "activity_list";
    public static final String heatsListKey = "heats_list";
    public static final String actListKey = "act_list";
    public static final String clientDataListKey = "client_data_list";
    public static final String reqListKey = "req_list";
    public static final String clientAdvKey = "client_adv";
    public static final String sendAllDataSuccessOnceKey = "hmt_send_all_data_success_once";
    public static final String allDataSendTimeKey = "hmt_all_data_send_time";
    public static final String clientDataSendTimeKey = "hmt_client_data_send_time";
    public static final String advUploadTimeKey = "hmt_adv_upload_time";
    public static final String advUploadGapTimeKey = "hmt_adv_upload_gap_time";
    public static final String firstActivitySendTimeKey = "hmt_first_activity_send_time";
    /**
     * Both timeouts are 15000 ms, i.e. 15 seconds, and are typed int, the type that
     * HttpURLConnection's setConnectTimeout and setReadTimeout accept.
     */
    public static final int requestTimeoutMs = 15000;
    public static final int readTimeoutMs = 15000;
    /**
     * Keys with and without the hmt_ prefix are separate strings; for example, initSaveTimeKey is
     * "hmt_init_savetime" while initSaveTimeParam is "init_save_time".
     */
    public static final String initSaveTimeKey = "hmt_init_savetime";
    public static final String initSaveTimeParam = "init_save_time";
    public static final String uploadSaveTimeKey = "upload_save_time";
    public static final String serverReportPolicyKey = "hmtlocal_report_policy_server";
    public static final String clientReportPolicyKey = "hmtlocal_report_policy_client";
    public static final String sendSwitchKey = "sendSwitch";
    public static final String sendUrlKey = "sendUrl";
    public static final String deliveryTypeKey = "deliveryType";
    public static final String codeKey = "code";
    public static final String cleanTimeKey = "cleanTime";
    public static final String untrackedKey = "untracked";
    public static final String tasksKey2 = "tasks";
    public static final String manualSettingAppKey = "manual_setting_appkey";
    /**
     * Several settings come as a pair, an upper-case name and a lower-case one, such as
     * HMT_CHANNEL and hmt_channel; each spelling is its own constant, so code that matches one
     * does not match the other.
     */
    public static final String upperMessageKey = "HMT_MESSAGE";
    public static final String messageKey = "hmt_message";
    public static final String upperChannelKey = "HMT_CHANNEL";
    public static final String channelKey = "hmt_channel";
    public static final String upperSourceKey = "HMT_SOURCE";
    public static final String sourceKeyLower = "hmt_source";
    public static final String upperWakeupWayKey = "HMT_WAKEUP_WAY";
    public static final String wakeupWayKey = "hmt_wakeup_way";
    public static final String upperWakeupActionKey = "HMT_WAKEUP_ACTION";
    public static final String wakeupActionKey = "hmt_wakeup_action";
    public static final String upperActionKey = "HMT_ACTION";
    /**
     * Intent action strings; Android matches actions by exact string comparison, so these must
     * equal what the receiving component declares.
     */
    public static final String wakeUpAction = "cn.com.iresearch.phonemonitor.library.action.WAKE_UP";
    public static final String monitorServiceAction = "cn.com.iresearch.phonemonitor.library.action.MonitorService";
    public static final String pkgKey = "hmt_pkg";
    public static final String activityKey = "activity";
    public static final String actNameKey = "act_name";
    public static final String actCountKey = "act_count";
    public static final String upperActKey = "UACT";
    public static final String accountIdKey = "accountID";
    public static final String titleKey = "title";
    /**
     * pageUrlKey and urlKey both hold "url", so they are interchangeable as strings.
     */
    public static final String pageUrlKey = "url";
    public static final String isInLocationKey = "hmt_is_in_location";
    public static final String saasKey = "saas";
    public static final String irsKey = "irs";
    public static final String nlKey = "nl";
    public static final String partnerFlavorKey = "saic";
    public static final String excludeMapKey = "excludeMap";
    /**
     * Boolean states written as the strings "1" and "0" rather than as booleans.
     */
    public static final String trueValue = "1";
    public static final String falseValue = "0";
    public static final String sendSwitchPrefKey = "hmt_send_switch";
    public static final String sendUrlPrefKey = "hmt_send_url";
    public static final String osPrefKey = "hmt_osk";
    public static final String wakeIdMappingKey = "wake_idmapping";
    public static final String wakeIdKey = "wake_id";
    /**
     * Starts with "&", so it can only extend a URL that already has a query string containing "?".
     */
    public static final String uaParam = "&_ua=";
    public static String presetValue = "383866373032613965663139316234613232653834666665346132346531616464363061333562396632333934633536306666";
    public static String extraParams = "";
    /**
     * Paths relative to a host such as baseUrl; each already carries its query string, so further
     * parameters are appended with "&", not "?".
     */
    public static final String initPath = "/hmt?_t=i&_z=m";
    public static final String jsonpPath = "/hmt?_z=m&jsonp=hmt";
    /**
     * Null until assigned, so readers must check for null before iterating.
     */
    public static String[] keyList = null;
    public static final String sessionIdSaveTimeKey = "hmt_session_id_savetime";
    public static final String sessionSaveTimeKey = "session_save_time";
    public static final String irsUidKey = "hmt_irsuid";
    public static final String irsUidIdKey = "irsuid_id";
    public static final String irsUidSendTimeKey = "irsuid_send_time";
    public static final String irsUidSaveTimeKey = "irsuid_save_time";
    public static final String untrackedActivityKey = "hmt_untracked_activity";
    public static final String tasksInfoKey = "hmt_tasks_info";
    public static final String dataCleanTimeKey = "hmt_data_clean_time";
    public static final String wakeIdMappingAction = "com.jalsavan.analytics.WAKE_IDMAPPING";
    public static final String upperCodeKey = "HMT_CODE";
    public static final String codePrefKey = "hmt_code";
    public static final String stateCode004 = "004";
    public static final String stateCode005 = "005";
    public static final String manualAppVersionKey = "manual_setting_app_version";
    public static final String firstVendorCode = "benz";
    public static final String secondVendorCode = "citics";
    public static final String thirdVendorCode = "sgm";
    public static final String fourthVendorCode = "cgs";
    public static final String firstInitTimeKey = "first_init_time";
    public static final String localSoVersionKey = "local_so_version";
    public static final String tempKeyFromSoKey = "temp_key_from_so";
    public static long lastUploadTime = 0L;
    /**
     * Null until a caller assigns a callback; any use must check for null.
     */
    public static HMTNetWorkCallback networkCallback;
    /**
     * A final compile-time constant, so Java folds it when compiling and branches guarded by it
     * are left out of the compiled code.
     */
    public static final boolean strictMode = false;
    public static final String bindPushKey = "bindpushkey";
    public static final String hyDeviceIdParam = "hy_deviceid=";
    public static final String perpetualSpDataKey = "perpetual_sp_data_key";
    public static final String deleteAllCommand = "DELETE-ALL";
    public static final String sourceKey = "source";
    public static final String webviewKey = "webview";
    public static final String manualChannelId = "manual_setting_channel_id";
    public static final String androidIdKey = "deviceinfo_android_id";
    public static final String androidIdRandomKey = "deviceinfo_android_id_random";
    public static final String androidIdManualKey = "deviceinfo_android_id_manual";
    public static final String deviceIdKey = "deviceinfo_device_id";
    public static final String deviceIdRandomKey = "deviceinfo_device_id_random";
    public static final String deviceIdManualKey = "deviceinfo_device_id_manual";
    public static final String imeiKey = "deviceinfo_imei";
    public static final String imeiManualKey = "deviceinfo_imei_manual";
    public static final String imsiKey = "deviceinfo_imsi";
    public static final String imsiManualKey = "deviceinfo_imsi_manual";
    public static final String macKey = "deviceinfo_mac";
    public static final String openUdidKey = "deviceinfo_openudid";
    /**
     * Unlike the surrounding keys these two are not final, so they can be reassigned at run time.
     */
    public static String hmtInfoKey = "hmtInfo";
    public static String reqInfoKey = "reqInfo";
    public static final String onlineSettingKey = "hmt_agent_online_setting";
    public static final String oaidKey = "hmt_oaid";
    public static final String hmtMuidKey = "hmt_muid";
    public static final String muidKey = "muid";
    /**
     * Android reports this fixed value to apps on recent releases instead of the real hardware
     * address, so a read returning it carries no device information.
     */
    public static final String defaultMacAddress = "02:00:00:00:00:00";
    /**
     * Joined with an interface name these form a sysfs path; for example, netDirPath + "wlan0" +
     * addressPath gives "/sys/class/net/wlan0/address".
     */
    public static final String netDirPath = "/sys/class/net/";
    public static final String addressPath = "/address";
    public static final String locationStateKey = "location_state";
    public static final String locationTypeKey = "location_type";
    public static final String locationTypeUser = "location_type_user";
    public static final String locationTypeSystem = "location_type_system";
    public static final String userLatLon = "user_lat_lon";
    public static final String userLatLonTime = "user_lat_lon_time";
    public static final String systemLatLon = "system_lat_lon";
    public static final String systemLatLonTime = "system_lat_lon_time";
    public static final String forwardedForHeader = "X_FORWARDED_FOR";

    /**
     * Final, so every synchronized block that names them locks one shared monitor for the life of
     * the process.
     */
    public static final Object cacheLock = new Object();
    public static final Object sessionLock = new Object();

    /**
     * Every member is static, so instances carry no state.
     */
    public AnalyticsConstants() {
    }

    /**
     * SwitchFlags.wakeEnabled is a separate field from RuntimeFlags.wakeEnabled and starts false
     * where the other starts true; cndEnabled has no initializer and so also starts false.
     */
    public static class SwitchFlags {
        public static boolean wakeEnabled = false;
        public static boolean alEnabled = false;
        public static boolean cndEnabled;

        public SwitchFlags() {
        }
    }


}
