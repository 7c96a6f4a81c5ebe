/*
 * Drains a map of PendingEntry values shared with the code that fills it. It passes each due
 * entry's name, properties and extras to HatSdk.trackEvent along with the stored Context. It is
 * run through the Handler and holds the map's lock for the whole pass.
 */
package app.autotrack2;

import android.content.Context;
import android.os.Handler;

import app.analytics.HatSdk;
import com.hat.autotrack.util.TrackSettings;

import java.util.Iterator;
import java.util.Map;

// Sends entries older than one second and reschedules itself while any remain
public final class ExpiredEntryFlusher implements Runnable {
	private final Map pending;
	private final Handler handler;
	private final HatSdk sender;
	private final TrackSettings settings;
	private final Context context;

	public ExpiredEntryFlusher(Context context, HatSdk sender, Map pending,
			Handler handler, TrackSettings settings) {
		this.pending = pending;
		this.handler = handler;
		this.sender = sender;
		this.settings = settings;
		this.context = context;
	}

	@Override
	public void run() {
		long currentTimeMillis = System.currentTimeMillis();
		// Producers must synchronize on this same map object so that their inserts cannot race
		// with the iterator's removals.
		synchronized (this.pending) {
			Iterator iterator = this.pending.entrySet().iterator();

			PendingEntry pendingEntry;
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				pendingEntry = (PendingEntry) entry.getValue();
				// The test is strictly greater than 1000 ms. An entry stamped at t=0 is kept at
				// t=1000 and sent at t=1001 or later. Because of the 500 ms repost, it can go out
				// up to about 1.5 s after its timestamp.
				if (currentTimeMillis - pendingEntry.timestamp > 1000L) {
					this.sender.trackEvent(this.context, pendingEntry.eventName, pendingEntry.properties,
							pendingEntry.extras);
					// Removing through the iterator avoids a ConcurrentModificationException
					// inside the loop.
					iterator.remove();
				}
			}

			if (!this.pending.isEmpty()) {
				this.handler.postDelayed(this, 500L);
			}

		}
	}
}
