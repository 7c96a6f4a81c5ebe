/*
 * Holds a follow name, number and phone as plain strings on top of BaseEntity; nothing is
 * validated or defaulted, so a field never set reads back as null.
 */
package com.zenlator.changlong.entity;

public class CLFollowPersonEntity extends BaseEntity {

	private String follow_name;
	private String follow_no;
	private String follow_phone;

	public String getFollow_name() {
		return follow_name;
	}

	public String getFollow_no() {
		return follow_no;
	}

	public String getFollow_phone() {
		return follow_phone;
	}

	public void setFollow_name(String follow_name) {
		this.follow_name = follow_name;
	}

	public void setFollow_no(String follow_no) {
		this.follow_no = follow_no;
	}

	public void setFollow_phone(String follow_phone) {
		this.follow_phone = follow_phone;
	}

}
