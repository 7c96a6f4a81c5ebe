/*
 * Represents one order in the order list: its id, time, paid amount, state and the hotel and
 * scenic lines it contains. Hotel lines are OrderHotelEntity and scenic lines are
 * OrderScenicEntity, while OrderListWapper groups instances of this class into pages. Values pass
 * through the getters and setters unchanged.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class OrderEntity extends BaseEntity{

	private String order_id;//订单id
	private String order_date;  //#订单时间
	/**
	 * The paid amount and the state are strings, so callers parse or compare them as text.
	 */
	private String pay_money;  //支付金额
	private String order_state;  //订单状态
	/**
	 * Either list may be null when an order has no lines of that kind, because nothing here
	 * substitutes an empty list.
	 */
	private List<OrderHotelEntity> hotels;
	private  List<OrderScenicEntity> scenics;
	/**
	 * This class defines no meaning for its values, and an unset value reads as 0.
	 */
	private  int order_type;
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_date() {
		return order_date;
	}
	public String getPay_money() {
		return pay_money;
	}
	public String getOrder_state() {
		return order_state;
	}
	public List<OrderHotelEntity> getHotels() {
		return hotels;
	}
	public List<OrderScenicEntity> getScenics() {
		return scenics;
	}
	public int getOrder_type() {
		return order_type;
	}


	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}
	public void setHotels(List<OrderHotelEntity> hotels) {
		this.hotels = hotels;
	}
	public void setScenics(List<OrderScenicEntity> scenics) {
		this.scenics = scenics;
	}
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
}
