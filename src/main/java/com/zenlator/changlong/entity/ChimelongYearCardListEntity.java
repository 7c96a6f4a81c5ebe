/*
 * Holds one year-card list row (a date string, a title, a number string and an int status) through
 * plain getters and setters.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearCardListEntity extends BaseEntity{
	
	private String card_date;
	private String card_title;
	private String no_num;
	/**
	 * An int that reads 0 until set; the code here attaches no meaning to any status value.
	 */
	private int status;
	
	public String getCard_date() {
		return card_date;
	}
	public String getCard_title() {
		return card_title;
	}
	public String getNo_num() {
		return no_num;
	}
	public int getStatus() {
		return status;
	}
	public void setCard_date(String card_date) {
		this.card_date = card_date;
	}
	public void setCard_title(String card_title) {
		this.card_title = card_title;
	}
	public void setNo_num(String no_num) {
		this.no_num = no_num;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
