/*
 * Detects whether the HAT SDK classes are bundled and, if so, configures and starts the SDK.
 * isAvailable caches the detection result after the first check, and init uses it to skip setup.
 * Otherwise init applies the switch flags, the server URL, and the app key and channel from
 * AppInfo. initWithAppKey starts the SDK through reflection with a key supplied by the caller and
 * logs how long that took.
 */
package com.jalsavan.analytics.util;

import android.content.Context;

import com.jalsavan.analytics.android.AnalyticsConstants;
import com.jalsavan.analytics.android.AppInfo;
import com.jalsavan.analytics.android.Logger;

import app.analytics.HatSdk;

import java.lang.reflect.Method;

public class HatInitializer {

	private static final String TAG = "e";

	/**
	 * Null means not yet checked; after the first isAvailable call it holds the cached result.
	 */
	private static Boolean available = null;

	public static boolean isAvailable() {

		if (available == null) {
			available = checkHatSdk();
		}

		return available;
	}

	@SuppressWarnings("all")
	private static boolean checkHatSdk() {
		try {
			// reading a static field fails when the HAT SDK is not bundled
			int version = HatSdk.version;
			return true;
		} catch (NoClassDefFoundError e) {
			Logger.logException(TAG, e);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}

		return false;
	}

	/**
	 * Returns early on a null context or a missing SDK. Otherwise the optional features are
	 * enabled before getInstance creates the SDK instance, and the channel is set after that.
	 */
	public static void init(Context context) {

		if (context == null) {
			Logger.log(TAG, "cant initialize HAT because of illegal parameter");
			return;
		}

		if (!isAvailable()) {
			Logger.log(TAG, "there is no HAT SDK");
			return;
		}

		if (AnalyticsConstants.SwitchFlags.cndEnabled) {
			HatSdk.enableCnd();
		}
		if (AnalyticsConstants.SwitchFlags.alEnabled) {
			HatSdk.enableAl();
		}
		if (AnalyticsConstants.SwitchFlags.wakeEnabled) {
			HatSdk.enableWake();
		}
		HatSdk.setServerUrl(AnalyticsConstants.baseUrl);
		HatSdk.getInstance(context, AppInfo.getAppKey(context));
		HatSdk.setChannel(context, AppInfo.getChannel(context));
		Logger.log(TAG, "initialize HAT SDK success");
	}

	/**
	 * Does not consult isAvailable. Reading HatSdk.version raises NoClassDefFoundError when the
	 * SDK is absent, and that error is logged like any reflection failure.
	 */
	@SuppressWarnings("all")
	public static void initWithAppKey(Context context, String appKey) {

		long start = System.currentTimeMillis();

		try {
			int version = HatSdk.version;

			Method method = HatSdk.class.getDeclaredMethod("getInstance",
					new Class<?>[] { Context.class, String.class });
			method.setAccessible(true);
			method.invoke(null, new Object[] { context, appKey });

			long used = System.currentTimeMillis() - start;
			Logger.log(TAG, "initialize HAT SDK time interval: " + used + " ms");

		} catch (NoClassDefFoundError e) {
			Logger.logException(TAG, e);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
	}
}
