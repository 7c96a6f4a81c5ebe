/*
 * Plain holder of three image strings and a text colour string, with getters and setters. It does
 * not extend BaseEntity, so it lacks the click field and the Serializable that base provides.
 */
package com.zenlator.changlong.entity;

public class BannerConfig {
	private String bg_img;
	private String kf_img;
	private String tel_img;
	private String text_color;
	public String getBg_img() {
		return bg_img;
	}
	public String getKf_img() {
		return kf_img;
	}
	public String getTel_img() {
		return tel_img;
	}
	public String getText_color() {
		return text_color;
	}
	public void setBg_img(String bg_img) {
		this.bg_img = bg_img;
	}
	public void setKf_img(String kf_img) {
		this.kf_img = kf_img;
	}
	public void setTel_img(String tel_img) {
		this.tel_img = tel_img;
	}
	public void setText_color(String text_color) {
		this.text_color = text_color;
	}
}
