/*
 * Holds one consultation record: the question contents, answer, category, source, phone number,
 * status, creation and update times, and a list of image URL strings. All values are kept as
 * given, with no parsing, so times and status stay strings and unset fields are null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ConsultancyEntity extends BaseEntity {

	private String answer;
	private String categoryName;
	private String contents;
	/**
	 * createTime and updateTime are raw strings, so this class does not order or compare them.
	 */
	private String createTime;
	private String id;
	/**
	 * The list is kept by reference; a null list and an empty list are both possible, and this
	 * class treats them no differently.
	 */
	private List<String> imgUrl;
	private String phoneNumber;
	private String source;
	/**
	 * A String rather than a number, so callers compare it as text.
	 */
	private String status;
	private String updateTime;
	public String getAnswer() {
		return answer;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getContents() {
		return contents;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getId() {
		return id;
	}
	public List<String> getImgUrl() {
		return imgUrl;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getSource() {
		return source;
	}
	public String getStatus() {
		return status;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgUrl(List<String> imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
