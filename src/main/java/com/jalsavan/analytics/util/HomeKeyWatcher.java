/*
 * Reports Home and Recents key presses by listening for the system broadcast sent when system
 * dialogs close and reading its reason extra. setListener creates the receiver, start registers it
 * on the given context and stop unregisters it. setListener must therefore come before start for
 * anything to be watched.
 */
package com.jalsavan.analytics.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalsavan.analytics.android.Logger;

public class HomeKeyWatcher {
	static final String TAG = "h";
	private Context context;
	private IntentFilter filter;
	private HomeKeyListener listener;
	private SystemDialogReceiver receiver;

	public HomeKeyWatcher(Context context) {
		this.context = context;
		this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	/**
	 * Unregisters only a receiver that exists, and assumes start registered it on the same
	 * context.
	 */
	public void stop() {
		Logger.log(TAG, "stop watch");
		if (this.receiver != null)
			this.context.unregisterReceiver(this.receiver);
	}

	public void setListener(HomeKeyListener listener) {
		this.listener = listener;
		this.receiver = new SystemDialogReceiver();
	}

	public void start() {
		Logger.log(TAG, "start watch");
		if (this.receiver != null)
			this.context.registerReceiver(this.receiver, filter);
	}

	public interface HomeKeyListener {
		public void onHomeKey();

		public void onRecentApps();
	}

	class SystemDialogReceiver extends BroadcastReceiver {
		final String reasonKey = "reason";
		final String globalActionsValue = "globalactions";
		final String recentAppsValue = "recentapps";
		final String homeKeyValue = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// Only the home-key and recent-apps reasons reach the listener. Other reasons, such as
			// global actions, are logged and ignored, and a broadcast with no reason is skipped
			// entirely.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(this.reasonKey);
				if (reason != null) {
					Logger.log(TAG, "action: " + action + ", reason: " + reason);
					if (listener != null) {
						if (reason.equals(this.homeKeyValue)) {
							listener.onHomeKey();
						} else if (reason.equals(this.recentAppsValue)) {
							listener.onRecentApps();
						}
					}
				}
			}
		}
	}

}
