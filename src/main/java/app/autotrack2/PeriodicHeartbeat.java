/*
 * A Runnable posted on the EventHandler. Each run sends message code 1 unless stopped, and then
 * reposts itself after 30000 ms.
 */
package app.autotrack2;

import android.os.Message;

import app.motion.EventHandler;

// While started, sends a connect message every 30 seconds
public class PeriodicHeartbeat implements Runnable {
	private EventHandler handler;
	private volatile boolean stopped;

	public PeriodicHeartbeat(EventHandler handler) {
		this.handler = handler;
		this.stopped = true;
	}

	/**
	 * start posts immediately, so the first message goes out at once rather than after 30 seconds.
	 */
	public void start() {
		this.stopped = false;
		this.handler.post(this);
	}

	public void stop() {
		// The flag is volatile so run sees it from any thread. removeCallbacks drops any pending
		// repost.
		this.stopped = true;
		this.handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!this.stopped) {
			Message message = this.handler.obtainMessage(1);
			this.handler.sendMessage(message);
		}

		this.handler.postDelayed(this, 30000L);
	}
}
