/*
 * Read-only holder for a name, a map of string arrays and a count. The map is kept as passed, not
 * copied, so later changes by the caller show through getParams.
 */
package com.jalsavan.analytics.objects;

import java.util.HashMap;

public class ParamsBundle {
	private String name;
	private HashMap<String, String[]> params;
	private int count;
	
	public ParamsBundle(String name, HashMap<String, String[]> params, int count) {
		super();
		this.name = name;
		this.params = params;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public HashMap<String, String[]> getParams() {
		return params;
	}

	public int getCount() {
		return count;
	}
	
	
}
