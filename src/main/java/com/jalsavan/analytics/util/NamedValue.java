/*
 * Holds a name and a value with an optional integer code. The code stays null when the
 * two-argument constructor is used, and all three fields can be changed afterwards.
 */
package com.jalsavan.analytics.util;

public class NamedValue {

	private Integer code;
	private String name;
	private String value;

	public NamedValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public Integer getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public NamedValue(Integer code, String name, String value) {
		this.code = code;
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
