/*
 * Describes one named category, with a key and a list of KindsClass entries, as a plain bean.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongKindsEntity extends BaseEntity {

	private String name;
	private String key;
	private List<KindsClass> list;

	public String getKey() {
		return key;
	}

	public List<KindsClass> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setList(List<KindsClass> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "ChimelongKindsEntity [name=" + name + ", key=" + key + ", list=" + list + "]";
	}


}
