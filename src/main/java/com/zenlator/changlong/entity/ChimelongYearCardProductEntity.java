/*
 * Holds one year-card product: id strings, a title, an image URL, price and dates as strings, an
 * int buy flag and an error message. The class stores and returns each value as given, with no
 * parsing, range checks or defaults other than null and 0. Callers that need numbers or dates from
 * price or the date fields must convert them themselves.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearCardProductEntity extends BaseEntity{
	
	private String end_date;
	private String error_msg;
	private String id;
	private String img_url;
	/**
	 * An int flag that is 0 until set; the class does not limit it to 0 and 1.
	 */
	private int is_buy;
	/**
	 * A string, so any formatting or parsing of the amount happens outside this class.
	 */
	private String price;
	private String product_id;
	/**
	 * A String here, while the YearCardKindsEntity nested in ChimelongYearCardKindsWapper keeps
	 * product_type as an int, so comparing the two needs a conversion.
	 */
	private String product_type;
	/**
	 * start_date, end_date and travel_date are stored as raw strings, so nothing here checks that
	 * start comes before end.
	 */
	private String start_date;
	private String title;
	private String travel_date;
	public String getEnd_date() {
		return end_date;
	}
	public String getError_msg() {
		return error_msg;
	}
	public String getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public int getIs_buy() {
		return is_buy;
	}
	public String getPrice() {
		return price;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_type() {
		return product_type;
	}
	public String getStart_date() {
		return start_date;
	}
	public String getTitle() {
		return title;
	}
	public String getTravel_date() {
		return travel_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTravel_date(String travel_date) {
		this.travel_date = travel_date;
	}

}
