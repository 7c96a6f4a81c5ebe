/*
 * Holds one info row of a year card: a title, plain and rich content, and an int select flag, each
 * set and read directly with no checks.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearCardInfoEntity extends BaseEntity {

	private String content;
	/**
	 * An int, so it reads 0 until set; no value is checked or mapped here.
	 */
	private int is_select;
	private String rich_content;
	private String title;
	public String getContent() {
		return content;
	}
	public int getIs_select() {
		return is_select;
	}
	public String getRich_content() {
		return rich_content;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIs_select(int is_select) {
		this.is_select = is_select;
	}
	public void setRich_content(String rich_content) {
		this.rich_content = rich_content;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
