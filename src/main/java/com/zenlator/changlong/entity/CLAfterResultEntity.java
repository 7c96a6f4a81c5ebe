/*
 * Holds a description text and a telephone number with its title, all as strings.
 */
package com.zenlator.changlong.entity;

/**
 * 售后实体
 * 
 */
public class CLAfterResultEntity extends BaseEntity {
	private String describe;
	private String telephone;
	private String telephone_title;

	public String getDescribe() {
		return describe;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTelephone_title() {
		return telephone_title;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTelephone_title(String telephone_title) {
		this.telephone_title = telephone_title;
	}
	/**
	 * Prints the fields in the order describe, telephone_title, telephone, each in single quotes.
	 * A null field appears as 'null' inside the quotes, so it looks the same as the text null.
	 */
	@Override
	public String toString() {
		return "CLAfterReultEntity{" +
				"describe='" + describe + '\'' +
				", telephone_title='" + telephone_title + '\'' +
				", telephone='" + telephone + '\'' +
				'}';
	}
}
