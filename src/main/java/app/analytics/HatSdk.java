/*
 * Sets up one analytics client per token and application context, and turns element interactions
 * into tracked events. getInstance caches instances in a two-level map. The constructor builds
 * each part in an order where later steps read earlier ones: device properties, a tracker chosen
 * from settings, the result handler taken from that tracker, agent config from two pending loads,
 * and then an event sender given that config's distinct id. Static setters change process-wide
 * flags and settings that the constructor and later calls read. trackEvent builds a JSON payload
 * and records it only while a PanelTracker reports offline. It also passes the element list to the
 * result handler.
 */
package app.analytics;

import app.autotrack.EventSender;
import app.autotrack.JsonArrayListener;
import app.autotrack.ResultHandler;
import app.autotrack2.ElementEvent;
import app.autotrack2.ViewEvent;
import app.common.AgentConfig;
import app.common.AgentLoader;
import app.logging.Logger;
import app.common.Base64Codec;
import app.common.ContextChecker;
import app.common.LubanListener;
import app.panel.DisabledTracker;
import app.panel.PanelTracker;
import app.storage.StorageManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.hat.autotrack.android.AutoTrackManager;
import com.hat.autotrack.util.TrackFlags;
import com.hat.autotrack.util.TrackSettings;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class HatSdk {
    private static final String TAG = HatSdk.class.getSimpleName();
    /**
     * Maps a token to an inner map, which maps an application Context to its HatSdk. The same
     * token therefore yields one instance per application context.
     */
    private static final Map INSTANCES = new HashMap();
    /**
     * One loader shared by every instance, used by loadAgentConfig for both of its loads.
     */
    private static final Base64Codec FACTORY = new Base64Codec();
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Read by HatInitializer to tell whether the SDK is bundled.
     */
    public static int version = 102;
    private static boolean cndEnabled;
    private static boolean alEnabled;
    private static boolean wakeEnabled;
    private final Context context;
    private final AutoTrackManager configCache;
    private final AgentLoader agentLoader;
    private final JsonArrayListener clientState;
    private final ResultHandler clientChannel;
    private final AgentConfig agentConfig;
    private final EventSender eventSender;
    private final Map superProperties;
    private final String token;
    private final TrackSettings util;

    /**
     * Returns null when token or context is null. Callers passing an Activity get the instance
     * keyed by its application context, so every component of an app shares it. The whole
     * lookup-or-create runs under the INSTANCES lock, so concurrent first calls build one
     * instance.
     */
    public static HatSdk getInstance(Context context, String token) {
        if (token != null && context != null) {
            synchronized (INSTANCES) {
                Context appContext = context.getApplicationContext();
                Map instances = (Map) INSTANCES.get(token);
                if (instances == null) {
                    instances = new HashMap();
                    INSTANCES.put(token, instances);
                }

                HatSdk sdk = (HatSdk) instances.get(appContext);
                // When ContextChecker rejects the context, null is returned and nothing is cached.
                // The inner map for the token is still created, and a later call tries again.
                if (sdk == null && ContextChecker.isValid(appContext)) {
                    sdk = new HatSdk(appContext, token);
                    instances.put(appContext, sdk);
                }

                return sdk;
            }
        } else {
            Logger.info(TAG, "Illegal Parameter context or token !");
            return null;
        }
    }

    HatSdk(Context context, String token) {
        this(context, token, TrackSettings.get(context));
    }

    /**
     * Field order matters. util must be assigned before collectDeviceInfo reads it. clientChannel
     * reads clientState. eventSender needs agentConfig for the distinct id. prepareStorage and the
     * config request use fields set above them.
     */
    HatSdk(Context context, String token, TrackSettings util) {
        this.context = context;
        this.token = token;
        this.util = util;
        // Device info is collected once here and wrapped read-only. Later changes to channel or
        // app version do not reach this instance's properties.
        this.superProperties = Collections.unmodifiableMap(this.collectDeviceInfo());
        this.agentLoader = new AgentLoader();
        this.clientState = this.createClient(context, this.token);
        this.clientChannel = this.getClientChannel();
        this.agentConfig = this.loadAgentConfig(context, token);
        this.configCache = this.getAutoTrackConfig();
        this.eventSender = this.createEventSender(token, this.clientState);
        this.eventSender.setDistinctId(this.agentConfig.getDistinctId());
        this.prepareStorage();
        // TrackFlags.debugMode is read only here. enableDebugMode must run before the first
        // getInstance for a token and context, or that instance never requests the config.
        if (!util.isConfigDisabled() && TrackFlags.debugMode) {
            Logger.info(TAG, "Attempting get AutoTrack Config!");
            this.configCache.requestConfig(this.eventSender);
        }

        // Called last, after every field is assigned.
        this.clientState.onStart();
    }

    public static void enableCnd() {
        cndEnabled = true;
    }

    public static void enableAl() {
        alEnabled = true;
    }

    public static void enableWake() {
        wakeEnabled = true;
    }

    /**
     * In non-compat mode the channel is copied into the device properties at construction. Set it
     * before getInstance for it to appear there.
     */
    public static void setChannel(Context context, String channel) {
        TrackSettings.get(context).setChannel(channel);
    }

    public static void enableDebugMode() {
        TrackFlags.debugMode = true;
    }

    public static void enableLogging() {
        TrackFlags.loggingEnabled = true;
    }

    public static void setLogLevel() {
        Logger.setLevel(Log.VERBOSE);
    }

    /**
     * The fixed path segment is appended as is and starts with a slash. Pass the base without a
     * trailing slash, or the result holds a double slash.
     */
    public static void setServerUrl(String serverUrl) {
        TrackFlags.Server.projectUrl = serverUrl + "/hmt_pro/project/";
    }

    public static void setIdentity(Context context, String identity) {
        TrackSettings.get(context).setIdentity(identity);
    }

    /**
     * Reset runs before the token check, so a token saved here is kept and not cleared by the
     * reset. The token is written only when agentConfig does not already hold it.
     */
    private void prepareStorage() {
        File persistent = StorageManager.getInstance(this.context).getPersistentFile();
        if (this.agentConfig.shouldReset(persistent.exists())) {
            this.agentConfig.reset();
        }

        if (!this.agentConfig.hasToken(this.token)) {
            this.agentConfig.saveToken(this.token);
        }

    }

    /**
     * Starts two loads: one keyed by a name that ends in this token, and one shared default name.
     * The unresolved Futures go to AgentConfig.
     */
    AgentConfig loadAgentConfig(Context context, String token) {
        String agentTokenLayer = "com.hat.autotrack.entrance.HATAgent_" + token;
        Future tokenTask = FACTORY.load(context, agentTokenLayer, null);
        Future defaultTask = FACTORY.load(context, "com.hat.autotrack.entrance.HATAgent", null);
        return new AgentConfig(tokenTask, defaultTask);
    }

    /**
     * Two key schemes are chosen by util.isCompatMode(). Compat mode uses "$android_"-prefixed
     * keys. Otherwise plain keys are used, plus app_channel and device_name.
     */
    private Map collectDeviceInfo() {
        Map deviceInfo = new HashMap();
        boolean isBugly = util.isCompatMode();
        String p;
        if (isBugly) {
            deviceInfo.put("$android_lib_version", "1.0.2");
            deviceInfo.put("$android_os", "Android");
            p = Build.VERSION.RELEASE;
            // A null Build field is stored as "UNKNOWN", so these keys are never absent.
            deviceInfo.put("$android_os_version", p == null ? "UNKNOWN" : p);
            p = Build.MANUFACTURER;
            deviceInfo.put("$android_manufacturer", p == null ? "UNKNOWN" : p);
            p = Build.BRAND;
            deviceInfo.put("$android_brand", p == null ? "UNKNOWN" : p);
            p = Build.MODEL;
            deviceInfo.put("$android_model", p == null ? "UNKNOWN" : p);

            try {
                PackageManager manager = this.context.getPackageManager();
                PackageInfo packageInfo = manager.getPackageInfo(this.context.getPackageName(), 0);
                deviceInfo.put("$android_app_version", packageInfo.versionName);
                deviceInfo.put("$android_app_version_code", Integer.toString(packageInfo.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.errorDetail(TAG, "Exception getting app version name", e);
            }
        } else {
            deviceInfo.put("app_channel", TrackSettings.get(this.context).getChannel());
            deviceInfo.put("lib_version", "1.0.2");
            deviceInfo.put("system_name", "android");
            p = Build.VERSION.RELEASE;
            deviceInfo.put("system_version", p == null ? "UNKNOWN" : p);
            p = Build.MANUFACTURER;
            deviceInfo.put("manufacturer", p == null ? "UNKNOWN" : p);
            p = Build.BRAND;
            deviceInfo.put("brand", p == null ? "UNKNOWN" : p);
            p = Build.MODEL;
            deviceInfo.put("device_model", p == null ? "UNKNOWN" : p);
            p = Build.PRODUCT;
            deviceInfo.put("device_name", p == null ? "UNKNOWN" : p);

            try {
                PackageManager manager = this.context.getPackageManager();
                PackageInfo packageInfo = manager.getPackageInfo(this.context.getPackageName(), 0);
                deviceInfo.put("app_version", packageInfo.versionName);
                deviceInfo.put("app_version_code", Integer.toString(packageInfo.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.errorDetail(TAG, "Exception getting app version name", e);
            }
        }
        return deviceInfo;
    }

    /**
     * A PanelTracker is built unless settings disable tracking or list this token among excluded
     * tokens. Either case yields a DisabledTracker.
     */
    JsonArrayListener createClient(Context context, String token) {
        JsonArrayListener state;
        if (!this.util.isDisabled() && !Arrays.asList(this.util.getExcludedTokens()).contains(token)) {
            state = new PanelTracker(context, this.token, this);
        } else {
            state = new DisabledTracker();
        }

        return state;
    }

    /**
     * Null when clientState is a DisabledTracker. trackEvent then skips the view-event step.
     */
    ResultHandler getClientChannel() {
        return this.clientState instanceof PanelTracker ? ((PanelTracker) this.clientState).getResultHandler() : null;
    }

    EventSender createEventSender(String token, JsonArrayListener state) {
        return new EventSender(token, state);
    }

    AutoTrackManager getAutoTrackConfig() {
        return AutoTrackManager.getInstance(this.context);
    }

    String getDistinctId() {
        return this.agentConfig.getDistinctId();
    }

    public Map getSuperProperties() {
        return this.superProperties;
    }

    /**
     * The context argument is used only for LubanListener.record. The instance keeps its own
     * context for everything else.
     */
    public void trackEvent(Context context, String elementId, List elements, JSONObject customProperties) {
        try {
            JSONObject Properties = new JSONObject();
            // Whole seconds, truncated. For example, 12,345 ms becomes 12.
            Properties.put("time", (long) (System.currentTimeMillis() / 1000.0D));
            Properties.put("distinct_id", this.getDistinctId());
            if (customProperties != null) {
                Iterator keys = customProperties.keys();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Custom keys whose JSON value is null are skipped. The rest are put after
                    // time and distinct_id, so a custom "time" or "distinct_id" replaces the
                    // generated one.
                    if (!customProperties.isNull(key)) {
                        Properties.put(key, customProperties.get(key));
                    }
                }
            }

            ElementEvent event = new ElementEvent(elementId, Properties, this.token, this.agentLoader.getInfo());
            // Events are recorded only while the tracker reports offline. When online, this method
            // records nothing. When clientState is a DisabledTracker, the event is built but not
            // recorded.
            if (null != this.clientState && this.clientState instanceof PanelTracker) {
                if (((PanelTracker) this.clientState).isOffline()) {
                    Logger.info(TAG, "Track event when WebSocketClient isn't online!");
                    // Compat mode hands the full event to the auto-track manager. Otherwise only
                    // the element id goes to LubanListener, and the built event is not used.
                    if (this.util.isCompatMode()) {
                        this.configCache.track(event);
                    } else {
                        LubanListener.record(context, elementId);
                    }
                } else {
                    Logger.info(TAG, "WebSocketClient is online,Dont't Track event!");
                }
            }

            // Runs whatever the online state is, and passes the caller's elements list as the same
            // reference.
            if (null != this.clientChannel) {
                ViewEvent viewEvent = new ViewEvent();
                viewEvent.elementId = elementId;
                viewEvent.elements = elements;
                this.clientChannel.handle(viewEvent);
            }

        } catch (JSONException e) {
            // A JSON failure while building properties drops the whole call, including the view
            // event.
            Logger.errorDetail(TAG, "Exception tracking event " + elementId, e);
        }
    }
}
