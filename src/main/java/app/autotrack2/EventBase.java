/*
 * Base for events, holding one identifier fixed at construction.
 */
package app.autotrack2;

public abstract class EventBase {
	private final String identifier;

	public EventBase(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return this.identifier;
	}
}
