package app.autotrack2;

import java.util.List;

/**
 * A tracked element and the views it was found on.
 */
public class ViewEvent {
	public String elementId;
	public List elements;
}
