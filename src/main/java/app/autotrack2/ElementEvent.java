/*
 * Immutable event holding a name, a JSON object of properties and one of extras, plus the
 * identifier kept by EventBase. Both JSON objects are stored as passed.
 */
package app.autotrack2;

import org.json.JSONObject;

public class ElementEvent extends EventBase {
	private final String name;
	private final JSONObject properties;
	private final JSONObject extras;

	public ElementEvent(String name, JSONObject properties, String identifier,
			JSONObject extras) {
		super(identifier);
		this.name = name;
		this.properties = properties;
		this.extras = extras;
	}

	public String getName() {
		return this.name;
	}

	public JSONObject getProperties() {
		return this.properties;
	}

	public JSONObject getExtras() {
		return this.extras;
	}
}
