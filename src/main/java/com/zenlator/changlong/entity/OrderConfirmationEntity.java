/*
 * Carries one line of order-confirmation data as a mutable bean. OrderConfirmationWapper holds
 * separate scenic and hotel lists of this same type, so ticket fields and hotel fields (from
 * hotel_name onward) sit side by side in one class. Every field is read and written through a
 * same-named getter and setter with no validation, conversion or defaulting. Prices and dates stay
 * as strings, while quantity is an int and user id a long, so those two read as 0 rather than null
 * when unset.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 下单确认实体类
 */
public class OrderConfirmationEntity extends BaseEntity {
	
	/**
	 * The in/out date pair is named for a hotel stay but lives in the shared line type. Both are
	 * plain strings whose format is not enforced here.
	 */
	private String in_date;    // (string) 入住日期
	private String org_id;    // (string) 运营方id
	/**
	 * Rate code and rate name are independent fields, and setting one never updates the other.
	 */
	private String rate_code;    // (string) 档期
	private String rate_name;    // (string) 档期名称
	private String out_date;    // (string) 离店日期
	private String price_id;    // (string) 产品价格id
	/**
	 * A free-form string marking normal goods versus service goods. No set of allowed values is
	 * checked here.
	 */
	private String status;// 普通商品/服务类商品
	private String scenic_id;    // (string) 景区id
	private String price;    // (string) 价格
	private String ticket_code;   // 票码
	private String sub_price;   //票种小计
	/**
	 * The note maps codes 1 to 5 to travel-item kinds, but the field is a String, so comparisons
	 * must use string equality: "1" matches a ticket, while the int 1 never equals it.
	 */
	private String type;    // 1 车票 2 用餐 3 导览器 4 水果 5 保险
	private String type_name;    // 旅品类型名称
	private String number_text;    // 数量名称
	/**
	 * Holds the count as an int, separate from number_text, which holds its display label. The
	 * class does not keep the two in step.
	 */
	private int number;    // 数量
	/**
	 * The price_code, cate_code and ticket_cate_code fields are three separate codes, and the bean
	 * defines no relation between them, so each must be set on its own.
	 */
	private String price_name;    // 票种名称
	private String price_code;    // 票种code
	private String ticket_name;    // 产品名称
	private String scenic_code;    // 景区code
	private String travel_date_text;    // 游览日期名称
	/**
	 * Discount price, subtotal and total are all stored exactly as set. Nothing here derives
	 * sub_total from price times number, so for price "100" and number 2 the total is only "200"
	 * if the sender put it there.
	 */
	private String discount_price;    // 折扣价格
	private String promo_name;    // 促销名称
	private String cate_name;    // 票类名
	private String sub_total;    // 总价
	private String ticket_cate_code;    // 票种category_code
	private String cate_code;    // 票种code
	private String park_name;    // 园区名称
	/**
	 * The list reference is stored and returned as-is and is null until set.
	 */
	private List<ChimelongECTEntity> act_set;
	/**
	 * Kept as a long, so an unset user id reads as 0.
	 */
	private long user_id;      // 用户id
	//酒店
	private String hotel_name;    // (string) 酒店名称
	/**
	 * Together with hotel_name just above, these fields describe a hotel line. Ticket lines leave
	 * them unset, so they read null there.
	 */
	private String discount_name;    // (string) 折扣名称
	/**
	 * The type, room-type and bed values each come as a separate code and name pair. The bean does
	 * not look a name up from its code.
	 */
	private String type_code;    // (string) 类型code
	private String room_type_code;    // (string) 房间类型code
	private String bed_name;    // (string) 床类型名称
	private String bed_code;    // (string) 床型code
	private String address;    // (string) 地址
	private String hotel_code;    // (string) 酒店code

	public String getIn_date() {
		return in_date;
	}

	/**
	 * 运营方id
	 * @return
	 */
	public String getOrg_id() {
		return org_id;
	}

	public String getRate_code() {
		return rate_code;
	}

	public String getOut_date() {
		return out_date;
	}

	public String getPrice_id() {
		return price_id;
	}

	public String getScenic_id() {
		return scenic_id;
	}

	public String getPrice() {
		return price;
	}

	public String getTicket_code() {
		return ticket_code;
	}

	public String getType() {
		return type;
	}

	public String getType_name() {
		return type_name;
	}

	public String getNumber_text() {
		return number_text;
	}

	public int getNumber() {
		return number;
	}

	public String getPrice_name() {
		return price_name;
	}

	public String getPrice_code() {
		return price_code;
	}

	public String getTicket_name() {
		return ticket_name;
	}

	public String getScenic_code() {
		return scenic_code;
	}

	public String getTravel_date_text() {
		return travel_date_text;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getPromo_name() {
		return promo_name;
	}

	public String getSub_total() {
		return sub_total;
	}

	public String getTicket_cate_code() {
		return ticket_cate_code;
	}

	public String getCate_code() {
		return cate_code;
	}

	public String getCate_name() {
		return cate_name;
	}

	public String getPark_name() {
		return park_name;
	}

	public List<ChimelongECTEntity> getAct_set() {
		return act_set;
	}

	public String getStatus() {
		return status;
	}

	public String getSub_price() {
		return sub_price;
	}

	public String getHotel_name() {
		return hotel_name;
	}

	public String getDiscount_name() {
		return discount_name;
	}

	public String getType_code() {
		return type_code;
	}

	public String getRoom_type_code() {
		return room_type_code;
	}

	public String getBed_name() {
		return bed_name;
	}

	public String getBed_code() {
		return bed_code;
	}

	public String getAddress() {
		return address;
	}

	public String getHotel_code() {
		return hotel_code;
	}

	public String getRate_name() {
		return rate_name;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	/**
	 * 运营方id
	 * @param org_id
	 */
	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public void setRate_code(String rate_code) {
		this.rate_code = rate_code;
	}

	public void setOut_date(String out_date) {
		this.out_date = out_date;
	}

	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}

	public void setScenic_id(String scenic_id) {
		this.scenic_id = scenic_id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTicket_code(String ticket_code) {
		this.ticket_code = ticket_code;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setNumber_text(String number_text) {
		this.number_text = number_text;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}

	public void setPrice_code(String price_code) {
		this.price_code = price_code;
	}

	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}

	public void setScenic_code(String scenic_code) {
		this.scenic_code = scenic_code;
	}

	public void setTravel_date_text(String travel_date_text) {
		this.travel_date_text = travel_date_text;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public void setPromo_name(String promo_name) {
		this.promo_name = promo_name;
	}

	public void setSub_total(String sub_total) {
		this.sub_total = sub_total;
	}

	public void setTicket_cate_code(String ticket_cate_code) {
		this.ticket_cate_code = ticket_cate_code;
	}

	public void setCate_code(String cate_code) {
		this.cate_code = cate_code;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	public void setPark_name(String park_name) {
		this.park_name = park_name;
	}

	public void setAct_set(List<ChimelongECTEntity> act_set) {
		this.act_set = act_set;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSub_price(String sub_price) {
		this.sub_price = sub_price;
	}

	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}

	public void setDiscount_name(String discount_name) {
		this.discount_name = discount_name;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}

	public void setRoom_type_code(String room_type_code) {
		this.room_type_code = room_type_code;
	}

	public void setBed_name(String bed_name) {
		this.bed_name = bed_name;
	}

	public void setBed_code(String bed_code) {
		this.bed_code = bed_code;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setHotel_code(String hotel_code) {
		this.hotel_code = hotel_code;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setRate_name(String rate_name) {
		this.rate_name = rate_name;
	}
}
