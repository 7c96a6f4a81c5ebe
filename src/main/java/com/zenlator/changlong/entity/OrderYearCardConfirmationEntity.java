/*
 * Represents one annual card offered at order confirmation: holder name parts, id number, card
 * identifiers, a selection flag and an availability value. Every field goes through a plain getter
 * and setter with no checks.
 */
package com.zenlator.changlong.entity;

public class OrderYearCardConfirmationEntity extends BaseEntity {
	/**
	 * Given and family names are separate, so the display order when joining them is left to the
	 * caller.
	 */
	private String first_name;    // (string) 名
	private String last_name;    // (string) 姓
	private String idcard;    // (string) 证件号
	private String card_id;    // (string) 年卡ID
	private String card_no;    // (string) 年卡号
	private String card_name;    // (string) 年卡名称
	/**
	 * An int flag where 1 means selected and 0 means not. A never-set value reads 0, which is not
	 * selected.
	 */
	private int is_select;    // 0 为不选中 1为选中
	/**
	 * No meaning for its values is defined here, and an unset value reads 0.
	 */
	private int available;

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getCard_id() {
		return card_id;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getCard_name() {
		return card_name;
	}

	public int getIs_select() {
		return is_select;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public void setIs_select(int is_select) {
		this.is_select = is_select;
	}
}
