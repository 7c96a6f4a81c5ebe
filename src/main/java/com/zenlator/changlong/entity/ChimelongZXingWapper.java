/*
 * Pairs a ChimelongParkListEntity with a type string, each stored and returned as given.
 */
package com.zenlator.changlong.entity;

public class ChimelongZXingWapper extends BaseEntity{
	
	private ChimelongParkListEntity park_conf;
	private String type;
	public ChimelongParkListEntity getPark_conf() {
		return park_conf;
	}
	public String getType() {
		return type;
	}
	public void setPark_conf(ChimelongParkListEntity park_conf) {
		this.park_conf = park_conf;
	}
	public void setType(String type) {
		this.type = type;
	}

}
