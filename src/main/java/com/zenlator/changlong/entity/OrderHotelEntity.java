/*
 * Describes one hotel booking inside an order: hotel and room descriptions, stay dates, night and
 * room counts, the amount and the traveller list. Values are stored and returned unchanged. The
 * class does not derive the night count from the dates and does not check any of the counts.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class OrderHotelEntity extends BaseEntity{
	
	private long id;                //#酒店订单id
	private String hotel_name;      // 酒店名称
	private String rate_name;       // 评级类型
	private String type_name;       //类型名称
	private String bed_name;        // 床型
	private String in_date;         // 酒店入住时间
	private String out_date;        //酒店退房时间
	/**
	 * The night count is not computed from in_date and out_date, so a stay from the 1st to the 3rd
	 * shows 2 only if the sender set 2.
	 */
	private int days;               // 住几晚
	private int room_num;           //房间数量
	/**
	 * The amount is a string, and nothing here multiplies it by room_num or days.
	 */
	private String price;           //订单金额
	/**
	 * The traveller list is null until set, and its reference is shared with whoever set it.
	 */
	private List<HotelTravellerEntity> traveller;
	
	public long getId() {
		return id;
	}
	public String getHotel_name() {
		return hotel_name;
	}
	public String getRate_name() {
		return rate_name;
	}
	public String getType_name() {
		return type_name;
	}
	public String getBed_name() {
		return bed_name;
	}
	public String getIn_date() {
		return in_date;
	}
	public String getOut_date() {
		return out_date;
	}
	public int getDays() {
		return days;
	}
	public int getRoom_num() {
		return room_num;
	}
	public String getPrice() {
		return price;
	}
	public List<HotelTravellerEntity> getTraveller() {
		return traveller;
	}
	
	
	public void setId(long id) {
		this.id = id;
	}
	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}
	public void setRate_name(String rate_name) {
		this.rate_name = rate_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public void setBed_name(String bed_name) {
		this.bed_name = bed_name;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public void setOut_date(String out_date) {
		this.out_date = out_date;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public void setRoom_num(int room_num) {
		this.room_num = room_num;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTraveller(List<HotelTravellerEntity> traveller) {
		this.traveller = traveller;
	}
	
	

}
