package app.autotrack2;

import org.json.JSONObject;

import java.util.List;

/**
 * An event held back for a moment before it is sent (ExpiredEntryFlusher sends it).
 */
public class PendingEntry {
	public final long timestamp;
	public final String eventName;
	public final List properties;
	public final JSONObject extras;

	public PendingEntry(long timestamp, String eventName, List properties, JSONObject extras) {
		this.timestamp = timestamp;
		this.eventName = eventName;
		this.properties = properties;
		this.extras = extras;
	}
}
