/*
 * Value object naming a property, its type and the PropertyAccessor used to reach it, plus a path
 * string that only toString reads. Every field is set once, in the constructor.
 */
package app.autotrack2;

import app.autotrack.PropertyAccessor;

public class PropertyDescription {
	public final String propertyName;
	public final Class propertyType;
	public final PropertyAccessor accessor;
	private final String path;

	public PropertyDescription(String propertyName, Class propertyType, PropertyAccessor accessor,
							   String path) {
		this.propertyName = propertyName;
		this.propertyType = propertyType;
		this.accessor = accessor;
		this.path = path;
	}

	@Override
	public String toString() {
		return "[PropertyDescription " + this.propertyName + "," + this.propertyType + ", "
				+ this.accessor + "/" + this.path + "]";
	}
}
