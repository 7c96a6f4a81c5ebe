/*
 * Mutable holder of an enabled flag and a label, false and null until set.
 */
package com.jalsavan.analytics.objects;

public class UserConfig {
	private boolean enabled;
	private String label;
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getLabel() {
		return label;
	}



	
}
