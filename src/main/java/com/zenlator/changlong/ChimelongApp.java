/*
 * Application object that sets up process-wide state at start and publishes it through static
 * fields: context, screen size, default preferences, the local database with its first stored
 * user, and the network API object. onCreate opens the database before the privacy check, so
 * analytics can bind the stored user's member ID. The push, analytics and other SDKs and the
 * WebView data suffix start only once the accepted privacy-policy version is at least the required
 * one. The class also registers itself for activity lifecycle callbacks to keep a list of live
 * activities, and builds the video cache proxy and the app component on first request.
 */
package com.zenlator.changlong;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.DataApiNew;
import com.zenlator.changlong.utils.AppBootstrap;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SvgaUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jalsavan.analytics.HMTAgent;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import common.SdkInitializer;

import component.AppComponent;

public class ChimelongApp extends Application implements Application.ActivityLifecycleCallbacks {

    public static DbUtils dbUtils;
    public static Context appContext;
    public static ChimelongApp instance;
    public static int screenWidth;
    public static int screenHeight;
    public static boolean isAppVisible;
    public static SharedPreferences preferences;

    private int privacyPolicyVersion;
    private int privacyPolicyUpdateVersion;

    /**
     * Holds live activities in creation order. They are added in onActivityCreated without
     * duplicates and removed in onActivityDestroyed, and only findLoginActivity reads the list.
     */
    private List activityStack = new ArrayList();
    public static DataApiNew dataApi;
    private AppComponent component;
    /**
     * Both start empty and are filled by initSdks only while blank, so a value set earlier is
     * kept.
     */
    public static String deviceId = "";//获取该设备的deviceId
    public static String channelCode = "";//获取该渠道编码
    /**
     * initDatabase sets these from the first row of the user table; they stay false and null when
     * the table is empty or the query throws.
     */
    public static boolean hasLocalUser;
    public static ChimelongUserEntity currentUser;
    public static boolean isLaunchReady;
    // Member and account states that the member screens and checkout read; no reply sets them
    // yet, so they stay false (normal).
    public static boolean memberStatusAbnormal;
    public static boolean accountStatusAbnormal;
    // Whether products that need an ID are checked against the account's certification first.
    public static boolean certificationEnabled;

    /**
     * Matches the running process whose pid equals this process's pid and returns its name; a null
     * context, or no matching entry, gives null.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = null;
        if (context == null) {
            return processName;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()){
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private HttpProxyCacheServer proxy;

    /**
     * The video cache proxy that the players read through, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Casting the application context makes one proxy shared by all callers for the life of
        // the app; the cast needs a context belonging to this application class.
        ChimelongApp app = (ChimelongApp) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    /**
     * 获取应用组件，首次调用时创建
     * @param context 环境信息
     */
    public static AppComponent getComponent(Context context) {
        // Uses the same first-use creation as getProxy, cached on the application instance.
        ChimelongApp app = (ChimelongApp) context.getApplicationContext();
        if (app.component == null) {
            app.component = new AppComponent(app);
        }
        return app.component;
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // Opens the "chimelong" database at version 42 and keeps the handle in the static dbUtils
        // for the rest of the app.
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(appContext);
        config.setDbName("chimelong");
        config.setDbVersion(42);
        dbUtils = DbUtils.create(config);
        try {
            // Only the first stored user is used and extra rows are ignored. A DbException is
            // printed and leaves hasLocalUser and currentUser at their previous values.
            List list = dbUtils.findAll(ChimelongUserEntity.class);
            if (list != null && list.size() > 0) {
                hasLocalUser = true;
                currentUser = (ChimelongUserEntity) list.get(0);
                LogUtils.logDebug("App", currentUser.toString());
            } else {
                hasLocalUser = false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The tracking agent is configured before Initialize. The member ID is bound afterwards, and
     * only when initDatabase found a stored user.
     */
    private void initAnalytics() {
        HMTAgent.setTrackSign("chimelong");
        HMTAgent.setBaseURL("https://track.example");
        HMTAgent.setOnlineConfigUrl("https://track.example");
        HMTAgent.enableDebug(false);
        HMTAgent.routeHLink(true);
        HMTAgent.Initialize(getApplicationContext(), 1);
        if (hasLocalUser && currentUser != null) {
            HMTAgent.bindAccountID(getApplicationContext(), currentUser.getMember_id());
        }
    }

    /**
     * Returns the first LoginActivity in the live list, in creation order, or null when none is
     * alive.
     */
    public Activity findLoginActivity() {
        if (activityStack.size() > 0) {
            for (Object obj : activityStack) {
                if (obj instanceof LoginActivity) {
                    return (Activity) obj;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The contains check keeps an activity from being listed twice if the callback repeats for
        // it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal stops the list from holding destroyed activities, which findLoginActivity would
        // otherwise return.
        activityStack.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is set before anything else because initDatabase, initSdks and the WebView
        // setup all read it.
        appContext = getApplicationContext();
        instance = this;
        AppBootstrap.init(appContext);
        dataApi = new DataApiNew();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once here and is not updated anywhere in this class.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        initDatabase();
        // Privacy gate. With nothing stored, the accepted version is -1 and the required version
        // is 0, so -1 >= 0 fails and the SDKs stay off. Example: accepted 2 against required 3
        // keeps them off until privacy_policy_version reaches 3.
        privacyPolicyVersion = preferences.getInt("privacy_policy_version", -1);
        privacyPolicyUpdateVersion = preferences.getInt("privacy_policy_update_version", 0);
        if (privacyPolicyVersion >= privacyPolicyUpdateVersion) {
            initSdks();
            configureWebViewDataSuffix(appContext);
        }
        registerActivityLifecycleCallbacks(this);
        SvgaUtil.INSTANCE.initSvgaCache(this);
    }

    /**
     * From Android P on, a process whose name differs from the package name gets that name as its
     * WebView data directory suffix, since the platform does not let processes share one WebView
     * data directory.
     */
    public void configureWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Fills the device ID and channel code only while blank, then starts the shared SDK
     * initializer, push with debug off, and analytics, in that order. The account binding in
     * analytics relies on initDatabase having already run.
     */
    public void initSdks() {
        LogUtils.logDebug("ChimelongApp", "initAllSDK " + this);
        if (StringUtils.isBlank(deviceId)) {
            deviceId = ScreenUtil.getDeviceId(appContext);
        }
        if (StringUtils.isBlank(channelCode)) {
            channelCode = ScreenUtil.getChannelCode(appContext);
        }
        SdkInitializer.getInstance().init(appContext);
        //初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initAnalytics();
    }
}
