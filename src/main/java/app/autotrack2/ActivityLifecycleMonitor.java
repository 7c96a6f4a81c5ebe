/*
 * Registered as application lifecycle callbacks, this class ties touch tracking, gesture sensing
 * and view monitoring to each activity's resume and pause. On resume it may wrap the window
 * callback so touch events reach the TouchTracker. It then starts shake sensing, or the heartbeat
 * on emulators, and attaches the activity to the ActivityViewMonitor. On pause it clears touch
 * data, detaches the activity and stops sensing. Both shake detectors call back into this object,
 * which turns a gesture into a message on the shared EventHandler when the matching TrackFlags
 * switch is on.
 */
package app.autotrack2;

import app.autotrack.TouchTracker;
import app.autotrack.ViewUtils;
import app.motion.ActivityViewMonitor;
import app.motion.EventHandler;
import app.motion.HeatsShakeDetector;
import app.motion.HeatsShakeDetector.HeatsConnectCallback;
import app.motion.ShakeDetector;
import app.motion.ShakeDetector.ShakeListener;
import app.logging.Logger;
import com.hat.autotrack.util.TrackFlags;
import com.hat.autotrack.util.TrackSettings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Locale;

public class ActivityLifecycleMonitor
		implements Application.ActivityLifecycleCallbacks, ShakeListener, HeatsConnectCallback {
	private static final String TAG = "a";
	/**
	 * Holds the Integer hash codes of activities whose window callback is already wrapped. It is
	 * static, so every monitor instance shares it. Entries are added in wrapWindowCallback and
	 * removed only in onActivityDestroyed.
	 */
	private static HashSet wrappedActivityHashes = new HashSet();
	private final ShakeDetector autoTrackSensorListener;
	private final HeatsShakeDetector heatsSensorListener;
	private final EventHandler handler;
	private final PeriodicHeartbeat heartbeat;
	private TouchTracker touchTracker = new TouchTracker();
	private ActivityViewMonitor activityListener;
	private TrackSettings settings;

	public ActivityLifecycleMonitor(ActivityViewMonitor activityListener, TrackSettings settings,
									EventHandler handler) {
		this.activityListener = activityListener;
		this.settings = settings;
		this.handler = handler;
		// Both detectors get this object as their listener, so onShake and onHeatsConnect are
		// driven by the sensor data registered in registerSensors.
		this.autoTrackSensorListener = new ShakeDetector(this);
		this.heatsSensorListener = new HeatsShakeDetector(this);
		this.heartbeat = new PeriodicHeartbeat(handler);
	}

	// Emulators without sensor support fall back to a periodic connect request
	private void registerSensors(Activity activity) {
		// The emulator branch wins first, and isSensorDisabled is consulted only outside it. When
		// both conditions fail, nothing is registered or started.
		if (this.isEmulator() && !this.settings.isEmulatorSensorEnabled()) {
			this.heartbeat.start();
		} else if (!this.settings.isSensorDisabled()) {
			SensorManager sensorManager = (SensorManager) activity.getSystemService("sensor");
			Sensor accelerometer = sensorManager.getDefaultSensor(1);
			// One sensor feeds both detectors, and each decides on its own gesture.
			sensorManager.registerListener(this.autoTrackSensorListener, accelerometer, 3);
			sensorManager.registerListener(this.heatsSensorListener, accelerometer, 3);
		}

	}

	private void unregisterSensors(Activity activity) {
		// These conditions must mirror registerSensors exactly, so that pause stops whatever
		// resume started. Changing one branch without the other would leave a listener or the
		// heartbeat running.
		if (this.isEmulator() && !this.settings.isEmulatorSensorEnabled()) {
			this.heartbeat.stop();
		} else if (!this.settings.isSensorDisabled()) {
			SensorManager sensorManager = (SensorManager) activity.getSystemService("sensor");
			sensorManager.unregisterListener(this.autoTrackSensorListener);
			sensorManager.unregisterListener(this.heatsSensorListener);
		}

	}

	/**
	 * Reports an emulator only when every check passes: hardware is goldfish or ranchu, brand
	 * starts with generic or equals android or google, device starts with generic, and both
	 * product and model contain sdk. The first failing field returns false.
	 */
	private boolean isEmulator() {
		String hardware = Build.HARDWARE;
		if (!hardware.toLowerCase(Locale.getDefault()).equals("goldfish") && !hardware
				.toLowerCase(Locale.getDefault()).equals("ranchu")) {
			return false;
		} else {
			String brand = Build.BRAND;
			if (!brand.toLowerCase(Locale.getDefault()).startsWith("generic") && !brand
					.toLowerCase(Locale.getDefault()).equals("android") && !brand
					.toLowerCase(Locale.getDefault()).equals("google")) {
				return false;
			} else {
				String property = Build.DEVICE;
				if (!property.toLowerCase(Locale.getDefault()).startsWith("generic")) {
					return false;
				} else {
					property = Build.PRODUCT;
					if (!property.toLowerCase(Locale.getDefault()).contains("sdk")) {
						return false;
					} else {
						property = Build.MODEL;
						return property.toLowerCase(Locale.getDefault()).contains("sdk");
					}
				}
			}
		}
	}

	// Wraps the window callback in a proxy that forwards touch events to the tracker
	private void wrapWindowCallback(final Activity activity) {
		// A null activity is neither wrapped nor recorded in the hash set.
		if (activity == null) {
			Logger.debug(TAG, "Activity in Lifecycle is null!!!");
			return;
		}

		Logger.debug(TAG, "catchWindowTouchEvent");

		// Checking the set first gives a resumed activity only one proxy layer. Without it, every
		// resume would nest a new wrapper around the previous one.
		if (!wrappedActivityHashes.contains(activity.hashCode())) {
			final Window.Callback callback = activity.getWindow().getCallback();

			// The proxy implements only Window.Callback and is created in the class loader of the
			// activity's existing callback, which it delegates to.
			Window.Callback wrapperCallback = (Window.Callback) Proxy.newProxyInstance(callback.getClass().getClassLoader(),
							new Class[]{Window.Callback.class},
							new InvocationHandler() {
								@Override
								public Object invoke(Object proxy,
													 Method method, Object[] args)
										throws IllegalAccessException, InvocationTargetException {
									try {
										// Only single-argument dispatchTouchEvent calls are passed
										// to the tracker, together with the activity's current
										// display rotation.
										if (method.getName()
												.equals("dispatchTouchEvent")
												&& args.length == 1) {
											for (int index = 0; index < args.length; ++index) {
												MotionEvent event = (MotionEvent) args[0];
												if (touchTracker != null) {
													touchTracker.track(event,
															ViewUtils.getDisplayRotation(activity));
												}
											}
										}
									} catch (Throwable error) {
										// Tracking failures are logged and swallowed, so the
										// original callback below still runs.
										error.printStackTrace();
										Logger.debug(TAG,
												"Something Wrong in WrapperCallback,Avoid pack in Callback!");
									}

									// Every call, touch or not, reaches the original callback with
									// the original arguments, so the window behaves as before.
									// Exceptions it throws surface wrapped in
									// InvocationTargetException.
									return method.invoke(callback, args);
								}
							});

			if (wrapperCallback != null) {
				activity.getWindow().setCallback(wrapperCallback);
			} else {
				Logger.debug(TAG, "Create WrapperCallback error!");
			}

			wrappedActivityHashes.add(activity.hashCode());
		}

	}

	private void clearTouchTracking(Activity activity) {
		Logger.debug(TAG, "clearWindowTouchEvent");
		Context applicationContext = activity.getApplicationContext();
		// The tracker clears data keyed by the application context and by the activity name that
		// ViewUtils returns.
		String activityName = ViewUtils.getActivityName(activity, 0);
		if (this.touchTracker != null) {
			this.touchTracker.clear(applicationContext,
					activityName);
		}

	}

	@Override
	public void onShake() {
		// Gestures are ignored unless the AutoTrack flag is set. The connection itself is made by
		// whatever handles message code 1 on the EventHandler.
		if (TrackFlags.autoTrackEnabled) {
			Logger.debug(TAG, "Trigger connect to AutoTrack Web Editor!");
			Message message = this.handler.obtainMessage(1);
			this.handler.sendMessage(message);
		}

	}

	@Override
	public void onHeatsConnect() {
		// Same pattern as onShake, but gated by the heats flag and sent as message code 3.
		if (TrackFlags.heatsEnabled) {
			Logger.debug(TAG, "Trigger connect to Heats Web Editor!");
			Message message = this.handler.obtainMessage(3);
			this.handler.sendMessage(message);
		}

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Touch data is cleared under the same flag that let onActivityResumed wrap the window.
		if (TrackFlags.heatsEnabled) {
			this.clearTouchTracking(activity);
		}

		this.activityListener.onActivityDetached(activity);
		this.unregisterSensors(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// The window is wrapped before sensors start and before the view monitor attaches the
		// activity.
		if (TrackFlags.heatsEnabled) {
			this.wrapWindowCallback(activity);
		}

		this.registerSensors(activity);
		this.activityListener.onActivityAttached(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Dropping the hash lets a later activity with the same hash be wrapped again.
		wrappedActivityHashes.remove(activity.hashCode());
	}
}
