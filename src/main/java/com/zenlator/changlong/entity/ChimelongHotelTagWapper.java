/*
 * Groups a list of ChimelongHotelTagEntity tags under one type_name. The getter returns the stored
 * list reference itself, so changes to that list are seen by every holder.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongHotelTagWapper extends BaseEntity {

	private List<ChimelongHotelTagEntity> tags;
	private String type_name;

	public List<ChimelongHotelTagEntity> getTags() {
		return tags;
	}

	public String getType_name() {
		return type_name;
	}

	public void setTags(List<ChimelongHotelTagEntity> tags) {
		this.tags = tags;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

}
