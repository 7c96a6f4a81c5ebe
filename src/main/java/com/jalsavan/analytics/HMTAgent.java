/*
 * Static entry point of the analytics SDK. Setters fill global config before Initialize, which
 * keeps the application context, builds the SessionTracker and registers lifecycle callbacks.
 * Recording calls build a JSONObject, add the common fields and save it. record may then call
 * upload, which queues sendStored on the same single-thread executor. Most entry points do nothing
 * until Initialize has set tracker or appContext, so Initialize must run first.
 */
package com.jalsavan.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalsavan.analytics.android.ActivityCallbackForwarder;
import com.jalsavan.analytics.android.AnalyticsConstants;
import com.jalsavan.analytics.android.AppInfo;
import com.jalsavan.analytics.android.DataStore;
import com.jalsavan.analytics.android.DeviceInfo;
import com.jalsavan.analytics.android.ForegroundTracker;
import com.jalsavan.analytics.android.IntentHandler;
import com.jalsavan.analytics.android.JsonSaver;
import com.jalsavan.analytics.android.LogUtils;
import com.jalsavan.analytics.android.Logger;
import com.jalsavan.analytics.android.RuntimeFlags;
import com.jalsavan.analytics.android.SaveTask;
import com.jalsavan.analytics.android.SdkConstants;
import com.jalsavan.analytics.android.SdkVersion;
import com.jalsavan.analytics.objects.SessionTracker;
import com.jalsavan.analytics.util.DataBatch;
import com.jalsavan.analytics.util.HParams;
import com.jalsavan.analytics.util.NamedValue;
import com.jalsavan.analytics.util.StorageRouter;
import com.jalsavan.analytics.util.ThreadPools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry point of the SDK. Actions, page visits and errors become records of the store (table
 * hmtInfo, one row per record, grouped by type: act, activity, error, client_data), written on the
 * SDK's single thread. Stored records are sent in batches; only a successful send removes them.
 */
public class HMTAgent {
    private static final String TAG = "a";
    /**
     * Report policy of Initialize: send after every record. Any other policy sends at start and
     * then at most once every shortIntervalMs.
     */
    public static final int POLICY_REALTIME = 1;

    /**
     * Set by Initialize; sendCrashMessage reads it because that method receives no context.
     */
    private static Context appContext;
    /**
     * Compared in Initialize, so calling it again with the same application does not register the
     * two lifecycle callbacks a second time.
     */
    private static Application registeredApp;
    /**
     * Null until Initialize, and recordAction and the page methods return early while it is null.
     * Each Initialize call replaces it with a new SessionTracker.
     */
    private static SessionTracker tracker;
    /**
     * Defaults to 0, which is not POLICY_REALTIME, so records made before Initialize follow the
     * interval rule.
     */
    private static int reportPolicy = 0;
    /**
     * Start times of timed actions, keyed as name#uact. For example, onActionStart(c, "pay",
     * "home") stores the key "pay#home". Access is guarded by synchronizing on the map itself.
     */
    private static final HashMap<String, Long> actionStarts = new HashMap<>();
    /**
     * Per-thread flag, set only while sendCrashMessage runs; a nested call on the same thread sees
     * it and returns.
     */
    private static final ThreadLocal<Boolean> reportingError = new ThreadLocal<>();

    public static void setTrackSign(String sign) {
        AppInfo.appKey = sign;
    }

    public static void setBaseURL(String url) {
        AnalyticsConstants.baseUrl = url;
    }

    public static void setOnlineConfigUrl(String url) {
        AnalyticsConstants.projectUrl = url;
    }

    public static void enableDebug(boolean enable) {
        RuntimeFlags.debugEnabled = enable;
    }

    /**
     * Lets launch intents hand their H link values (source, channel ...) to the SDK.
     */
    public static void routeHLink(boolean enable) {
        AnalyticsConstants.intentHandlingEnabled = enable;
    }

    /**
     * Context and tracker are set before the client_data record, because addCommonFields reads
     * tracker for the session id; upload runs last.
     */
    public static void Initialize(Context context, int policy) {
        if (context == null) {
            Logger.log(TAG, "cant initialize because of illegal parameter");
            return;
        }
        appContext = context.getApplicationContext();
        reportPolicy = policy;
        tracker = new SessionTracker(appContext);
        if (appContext instanceof Application && appContext != registeredApp) {
            registeredApp = (Application) appContext;
            registeredApp.registerActivityLifecycleCallbacks(new ForegroundTracker());
            registeredApp.registerActivityLifecycleCallbacks(new ActivityCallbackForwarder());
        }
        StorageRouter.putValue(appContext, AnalyticsConstants.clientReportPolicyKey, policy);
        RuntimeFlags.sdkStarted = true;
        AnalyticsConstants.initialized = true;
        try {
            JSONObject client = new JSONObject();
            client.put("os", DeviceInfo.getOsType());
            client.put("os_version", DeviceInfo.getOsVersion());
            client.put("manufacturer", DeviceInfo.getManufacturer());
            client.put("model", DeviceInfo.getModel());
            client.put("sr", DeviceInfo.getScreenResolution(appContext));
            client.put("network", DeviceInfo.getNetworkType(appContext));
            client.put("lang", DeviceInfo.getLanguage());
            client.put("package_name", appContext.getPackageName());
            record(appContext, SdkConstants.CLIENT_DATA_KEY, client);
        } catch (JSONException e) {
            Logger.logException(TAG, e);
        }
        upload(appContext);
    }

    public static void bindAccountID(Context context, String accountId) {
        if (context == null) {
            return;
        }
        // A null account is stored as an empty string, which addCommonFields treats as no account
        // and leaves out of records.
        StorageRouter.putValue(context.getApplicationContext(), AnalyticsConstants.accountIdKey,
                accountId == null ? "" : accountId);
    }

    public static void onAction(Context context, String actionName) {
        // A plain action counts once, with no params, upper action, page name or extra fields.
        onAction(context, actionName, 1, null, null, null, null);
    }

    public static void onAction(Context context, String actionName, int actionCount, HParams params) {
        onAction(context, actionName, actionCount, params, null, null, null);
    }

    public static void onAction(Context context, String actionName, int actionCount, HParams params,
                                String uact, String activityName, JSONObject source) {
        // A start of 0 marks the action as untimed, so recordAction adds no timing fields.
        recordAction(context, actionName, actionCount, params, uact, activityName, source, 0L);
    }

    /**
     * Starts a timed action; onActionEnd with the same name and key records it with its duration.
     */
    public static void onActionStart(Context context, String actionName, String uact) {
        synchronized (actionStarts) {
            // A second start with the same name and uact overwrites the earlier time.
            actionStarts.put(actionName + "#" + uact, System.currentTimeMillis());
        }
    }

    public static void onActionEnd(Context context, String actionName, String activityName, HParams params,
                                   String uact, JSONObject source) {
        Long start;
        synchronized (actionStarts) {
            // remove, not get, so each start is matched by at most one end; a second end only
            // logs.
            start = actionStarts.remove(actionName + "#" + uact);
        }
        if (start == null) {
            Logger.log(TAG, "action end without a start: " + actionName);
            return;
        }
        // Timed actions are always recorded with a count of 1.
        recordAction(context, actionName, 1, params, uact, activityName, source, start);
    }

    private static void recordAction(Context context, String actionName, int actionCount, HParams params,
                                     String uact, String activityName, JSONObject source, long start) {
        if (context == null || TextUtils.isEmpty(actionName) || tracker == null) {
            Logger.log(TAG, "action not recorded: no name or not initialized");
            return;
        }
        try {
            JSONObject act = new JSONObject();
            act.put(AnalyticsConstants.actNameKey, actionName);
            act.put(AnalyticsConstants.actCountKey, actionCount);
            act.put(AnalyticsConstants.activityKey,
                    TextUtils.isEmpty(activityName) ? tracker.getCurrentPage() : activityName);
            if (!TextUtils.isEmpty(uact)) {
                act.put(AnalyticsConstants.upperActKey, uact);
            }
            // For example, a start of 1000 and an end of 3500 give a duration of 2500 ms.
            if (start > 0) {
                long end = System.currentTimeMillis();
                act.put("start_ts", start);
                act.put("end_ts", end);
                act.put("duration", end - start);
            }
            if (params != null) {
                act.put(AnalyticsConstants.paramsKey, params.getParams());
            }
            // Source fields are copied last, so they overwrite any same-named key set above.
            // Because addCommonFields only fills absent keys, they also take precedence over the
            // common fields.
            if (source != null) {
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    act.put(key, source.get(key));
                }
            }
            record(context.getApplicationContext(), SdkConstants.ACT_KEY, act);
        } catch (JSONException e) {
            Logger.logException(TAG, e);
        }
    }

    public static void onResume(Context context, String pageName) {
        if (context == null || TextUtils.isEmpty(pageName) || tracker == null) {
            return;
        }
        // The page id is pageName.hashCode(), and onPause passes the hash of its own pageName in
        // the same place, so only matching names give matching ids.
        tracker.onActivityStart(context, 0, pageName, context.getClass().getName(), pageName.hashCode(),
                null, null, null);
        tracker.setCurrentPage(pageName);
    }

    public static void onPause(Context context, String pageName) {
        onPause(context, null, null, pageName);
    }

    public static void onPause(Context context, HParams params, String title, String pageName) {
        if (context == null || TextUtils.isEmpty(pageName) || tracker == null) {
            return;
        }
        tracker.onActivityEnd(context, params, 0, title, pageName.hashCode(), null, null);
        tracker.flush();
    }

    public static void onResumeCallbacks(Activity activity) {
        if (tracker == null) {
            return;
        }
        String name = activity.getClass().getName();
        // Activity pages use the class name as the page name and the instance's hashCode as the
        // id, and onPauseCallbacks passes the same id for the same instance.
        tracker.onActivityStart(activity, 0, name, name, activity.hashCode(), null, null, null);
        tracker.setCurrentPage(name);
    }

    public static void onPauseCallbacks(Activity activity) {
        if (tracker == null) {
            return;
        }
        CharSequence title = activity.getTitle();
        tracker.onActivityEnd(activity, null, 0, title == null ? null : title.toString(), activity.hashCode(),
                null, null);
        tracker.flush();
    }

    /**
     * A closed page hands what is stored over for sending.
     */
    public static void onDestroyCallbacks(Activity activity) {
        // No tracker check here: upload needs only a non-null context.
        upload(activity.getApplicationContext());
    }

    /**
     * Records an SDK error. Errors raised while recording one are dropped, so a failing store
     * cannot feed itself.
     */
    public static void sendCrashMessage(String message) {
        Context context = appContext;
        // This returns on a missing context, an empty message, or a call nested inside another
        // sendCrashMessage on this thread.
        if (context == null || TextUtils.isEmpty(message) || Boolean.TRUE.equals(reportingError.get())) {
            return;
        }
        reportingError.set(Boolean.TRUE);
        try {
            JSONObject error = new JSONObject();
            error.put("stack_trace", message);
            addCommonFields(context, error);
            JSONObject record = new JSONObject();
            record.put(SdkConstants.ERROR_KEY, new JSONArray().put(error));
            // Saved through a direct JsonSaver call instead of record, so it does not go through
            // the executor queue here and never triggers an upload.
            JsonSaver.saveJson(context, record, AnalyticsConstants.hmtInfoKey);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        } finally {
            // Cleared in finally, so a throw never leaves the flag set and later errors on this
            // thread are still recorded.
            reportingError.remove();
        }
    }

    /**
     * Adds the fields that every record carries and writes the record on the SDK's thread.
     */
    public static void record(Context context, String type, JSONObject event) {
        try {
            addCommonFields(context, event);
            JSONObject record = new JSONObject();
            record.put(type, new JSONArray().put(event));
            // The save is queued on the single-thread executor, so records are saved in call order
            // and ahead of any upload queued after them.
            ThreadPools.getSingleThreadExecutor().execute(new SaveTask(context, record, AnalyticsConstants.hmtInfoKey));
        } catch (JSONException e) {
            Logger.logException(TAG, e);
            // A failed record returns before the upload check, so it cannot trigger a send.
            return;
        }
        // If shortIntervalMs were 30000, a record 10 s after the last send would only be stored,
        // while one 40 s after would also call upload.
        if (reportPolicy == POLICY_REALTIME
                || System.currentTimeMillis() - RuntimeFlags.lastSendTime > AnalyticsConstants.shortIntervalMs) {
            upload(context);
        }
    }

    private static void addCommonFields(Context context, JSONObject event) throws JSONException {
        // putIfAbsent keeps any value already in the event, so caller or source fields win over
        // every common field below.
        putIfAbsent(event, "ts", System.currentTimeMillis());
        if (tracker != null) {
            putIfAbsent(event, "session_id", tracker.getSessionId());
        }
        putIfAbsent(event, "device_id", DeviceInfo.getDeviceId(context));
        putIfAbsent(event, "app_version", AppInfo.getVersionName(context));
        putIfAbsent(event, "channel_id", AppInfo.getChannel(context));
        putIfAbsent(event, "v", SdkVersion.sdkVersion);
        // The empty-string default and a stored empty string both mean no account, so the account
        // key is left out.
        Object account = StorageRouter.getValue(context, AnalyticsConstants.accountIdKey, "");
        if (account != null && !"".equals(account)) {
            putIfAbsent(event, AnalyticsConstants.accountIdKey, account);
        }
        // Each LINK_KEYS entry's second element names a stored link value; only non-empty values
        // are added.
        for (String[] pair : IntentHandler.LINK_KEYS) {
            Object value = StorageRouter.getValue(context, pair[1], "");
            if (value != null && !"".equals(value)) {
                putIfAbsent(event, pair[1], value);
            }
        }
        // Common params are added last, so they never override the fields above or the event's own
        // keys.
        Map<String, String> common = LogUtils.commonParams;
        if (common != null) {
            for (Map.Entry<String, String> entry : common.entrySet()) {
                putIfAbsent(event, entry.getKey(), entry.getValue());
            }
        }
    }

    private static void putIfAbsent(JSONObject event, String key, Object value) throws JSONException {
        if (!event.has(key)) {
            event.put(key, value);
        }
    }

    /**
     * Sends the oldest stored records, a batch of at most maxBatchSize, on the SDK's thread, after
     * the records written before this call. A send that is queued and not yet started takes the
     * later records too, so no second one is queued. A failed send keeps them for the next try.
     */
    public static void upload(final Context context) {
        // While a send is queued and not yet started, further calls return here, so at most one
        // send waits in the queue.
        if (context == null || RuntimeFlags.pendingUpload) {
            return;
        }
        RuntimeFlags.pendingUpload = true;
        // The time is taken when the send is queued, not when it finishes, so record's interval
        // rule counts from queueing even if the send then fails.
        RuntimeFlags.lastSendTime = System.currentTimeMillis();
        ThreadPools.getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Cleared before sending, so an upload call made during sendStored queues another
                // pass for records saved in the meantime.
                RuntimeFlags.pendingUpload = false;
                sendStored(context.getApplicationContext());
            }
        });
    }

    private static void sendStored(Context context) {
        DataStore store = DataStore.getInstance(context);
        // No loop follows, so records beyond maxBatchSize wait for a later upload.
        ArrayList<NamedValue> records = store.loadRecords(AnalyticsConstants.hmtInfoKey, RuntimeFlags.maxBatchSize);
        if (records.isEmpty()) {
            return;
        }
        DataBatch batch = new DataBatch(context, records, AppInfo.getAppKey(context), AppInfo.getChannel(context));
        if (batch.send()) {
            // The bound is the code of the last record in the loaded batch, taken only after a
            // successful send.
            store.deleteBefore(AnalyticsConstants.hmtInfoKey, records.get(records.size() - 1).getCode());
            AnalyticsConstants.lastUploadTime = System.currentTimeMillis();
            Logger.log(TAG, "sent " + records.size() + " records");
        } else {
            Logger.log(TAG, "send failed, " + records.size() + " records kept");
        }
    }
}
