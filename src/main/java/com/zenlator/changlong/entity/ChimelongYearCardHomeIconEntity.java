/*
 * Holds one home-screen icon entry as five plain values (two image strings, a jump type, a hide
 * flag and a type name), read and written through matching getters and setters with no checks.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearCardHomeIconEntity extends BaseEntity {

	private String hot_img;
	private String img_url;
	private String jump_type;
	/**
	 * Stored as an int rather than a boolean, so it is 0 until set, and the code here gives no
	 * meaning to other values.
	 */
	private int nav_hide;
	private String type_name;
	public String getHot_img() {
		return hot_img;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getJump_type() {
		return jump_type;
	}
	public int getNav_hide() {
		return nav_hide;
	}
	public String getType_name() {
		return type_name;
	}
	public void setHot_img(String hot_img) {
		this.hot_img = hot_img;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setJump_type(String jump_type) {
		this.jump_type = jump_type;
	}
	public void setNav_hide(int nav_hide) {
		this.nav_hide = nav_hide;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
