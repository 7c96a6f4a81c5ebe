/*
 * Plain mutable pair of string key and value, both null until assigned.
 */
package com.jalsavan.analytics.objects;

public class KeyValuePair {
	public String key;
	public String value;
}
