/*
 * Mutable holder pairing a JSON array of events with a flushing flag. It starts with one static
 * empty array shared by all instances and with flushing false.
 */
package app.autotrack2;

import org.json.JSONArray;

public class PendingEvents {
	private static final JSONArray EMPTY_ARRAY = new JSONArray();
	public JSONArray events;
	public boolean flushing;

	public PendingEvents() {
		this.events = EMPTY_ARRAY;
		this.flushing = false;
	}
}
