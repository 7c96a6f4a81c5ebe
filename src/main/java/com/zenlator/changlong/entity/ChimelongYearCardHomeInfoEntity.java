/*
 * Gathers the data for one year-card home view: card identity strings, images and codes, bind
 * texts, a validity date, nested card and user objects, and a list of info rows. Every value goes
 * in and out through plain getters and setters with no validation or defaults, so each unset field
 * stays null. The nested objects come from ChimelongYearCardBindWapper, so changing those nested
 * classes changes what this entity can hold.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongYearCardHomeInfoEntity extends BaseEntity {

	private String barcode;
	private String bind_rich_text;
	private String bind_text;
	private String card_id;
	private String card_img;
	/**
	 * Uses the nested CardInfo type of ChimelongYearCardBindWapper rather than a type of its own,
	 * so both classes share one shape for card details.
	 */
	private ChimelongYearCardBindWapper.CardInfo card_info;
	private String card_name;
	private String card_no;
	private String id;
	/**
	 * Rows are ChimelongYearCardInfoEntity objects (title, content, rich content, select flag).
	 * The setter stores the given list itself and the getter returns that same list, so a change
	 * made through either reference shows in the other.
	 */
	private List<ChimelongYearCardInfoEntity> info_data;
	private String qrcode;
	/**
	 * Like card_info, this is a nested type of ChimelongYearCardBindWapper.
	 */
	private ChimelongYearCardBindWapper.UserInfo user_info;
	/**
	 * Kept as a raw string; nothing here parses or checks it as a date.
	 */
	private String validity_date;
	private String year_card_id;
	public String getBarcode() {
		return barcode;
	}
	public String getBind_rich_text() {
		return bind_rich_text;
	}
	public String getBind_text() {
		return bind_text;
	}
	public String getCard_id() {
		return card_id;
	}
	public String getCard_img() {
		return card_img;
	}
	public ChimelongYearCardBindWapper.CardInfo getCard_info() {
		return card_info;
	}
	public String getCard_name() {
		return card_name;
	}
	public String getCard_no() {
		return card_no;
	}
	public String getId() {
		return id;
	}
	public List<ChimelongYearCardInfoEntity> getInfo_data() {
		return info_data;
	}
	public String getQrcode() {
		return qrcode;
	}
	public ChimelongYearCardBindWapper.UserInfo getUser_info() {
		return user_info;
	}
	public String getValidity_date() {
		return validity_date;
	}
	public String getYear_card_id() {
		return year_card_id;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public void setBind_rich_text(String bind_rich_text) {
		this.bind_rich_text = bind_rich_text;
	}
	public void setBind_text(String bind_text) {
		this.bind_text = bind_text;
	}
	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}
	public void setCard_img(String card_img) {
		this.card_img = card_img;
	}
	public void setCard_info(ChimelongYearCardBindWapper.CardInfo card_info) {
		this.card_info = card_info;
	}
	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo_data(List<ChimelongYearCardInfoEntity> info_data) {
		this.info_data = info_data;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public void setUser_info(ChimelongYearCardBindWapper.UserInfo user_info) {
		this.user_info = user_info;
	}
	public void setValidity_date(String validity_date) {
		this.validity_date = validity_date;
	}
	public void setYear_card_id(String year_card_id) {
		this.year_card_id = year_card_id;
	}

}
