/*
 * Background style holder with a background image string, a head image string and a text colour
 * string. It inherits Serializable and the transient click field from BaseEntity.
 */
package com.zenlator.changlong.entity;

/**
 *背景色实体
 */
public class BgConfigEntity extends BaseEntity {
	private String bg_img;
	private String head_img;
	private String text_color;
	public String getBg_img() {
		return bg_img;
	}
	public String getHead_img() {
		return head_img;
	}
	public String getText_color() {
		return text_color;
	}
	public void setBg_img(String bg_img) {
		this.bg_img = bg_img;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public void setText_color(String text_color) {
		this.text_color = text_color;
	}
}
