/*
 * Carries confirmation data for an annual-card order: total price, booking texts and a list of
 * card entities, kept as given. The total is not derived from the list.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class OrderYearCardConfirmationWapper extends BaseEntity{
	private String total_price;    // 总价
	private String booking_notes;    // (string) 预约文字描述
	private String booking_title_alert;    // (string)
	private String booking_explain;    // (string) 预约说明
	private String booking_title;

	/**
	 * It shares its name with the scenic_data list in OrderConfirmationWapper, but its element
	 * type is a different class, so the two lists cannot be passed for each other.
	 */
	private List<ChimelongYearCardEntity> scenic_data;

	public String getTotal_price() {
		return total_price;
	}

	public String getBooking_notes() {
		return booking_notes;
	}

	public String getBooking_title_alert() {
		return booking_title_alert;
	}

	public String getBooking_explain() {
		return booking_explain;
	}

	public List<ChimelongYearCardEntity> getScenic_data() {
		return scenic_data;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public void setBooking_notes(String booking_notes) {
		this.booking_notes = booking_notes;
	}

	public void setBooking_title_alert(String booking_title_alert) {
		this.booking_title_alert = booking_title_alert;
	}

	public void setBooking_explain(String booking_explain) {
		this.booking_explain = booking_explain;
	}

	public void setScenic_data(List<ChimelongYearCardEntity> scenic_data) {
		this.scenic_data = scenic_data;
	}

	public String getBooking_title() {
		return booking_title;
	}

	public void setBooking_title(String booking_title) {
		this.booking_title = booking_title;
	}
}
