/*
 * Gathers what the order-confirmation step returns into one mutable bean: booking and notice
 * texts, line lists for tickets, hotels, goods and annual cards, a delivery address, freight and
 * total price, and two int switches. Nothing here combines or checks the parts. total_price is
 * stored as given and is not summed from the lists, and freight_price is not added to it. Lists
 * and the address object are stored and returned as the same references and are null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class OrderConfirmationWapper extends BaseEntity{
	private String booking_title;    // (string) 预约按钮文字
	private String booking_notes;    // (string) 预约文字描述
	private String booking_title_alert;    // (string)
	
	// 最大库存提示
	private String max_stock_notes;
	// 门票提示
	private String ticket_hint_notes;
	// 售卖规则提示
	private String ticket_prompt_notes;

	/**
	 * Both lists use the same line type, which is why that type carries ticket and hotel fields
	 * together.
	 */
	private List<OrderConfirmationEntity> scenic_data;
	private List<OrderConfirmationEntity> hotel_data;
	/**
	 * The total is a string, as received.
	 */
	private String total_price;    // 总价
	private ChimelongUserAddressEntity user_address;

	private List<ChimelongGoodsOrderResponseEntity> goods_data;
	/**
	 * Each annual-card entry carries its own is_select flag, so which cards are chosen is recorded
	 * in the list elements, not in this wrapper.
	 */
	private List<OrderYearCardConfirmationEntity> yearlycard;
	//快递
	private String freight_price;    // (string) 快递费用
	private String prompt_text;

	/**
	 * Per the note, 1 shows pick-up information for zero-priced tickets and 0 hides it. An object
	 * whose value is never set reads 0, which is the hidden case.
	 */
	private int animal_show_form;//1为0元门票是否显示取票信息，0为不显示
	/**
	 * Likewise, a never-set value reads 0, meaning no email verification.
	 */
	private int email_verify_switch;//1有邮箱验证，0没有
	
	public int getAnimal_show_form() {
		return animal_show_form;
	}

	public int getEmail_verify_switch() {
		return email_verify_switch;
	}

	public List<OrderYearCardConfirmationEntity> getYearlycard() {
		return yearlycard;
	}

	public void setYearlycard(List<OrderYearCardConfirmationEntity> yearlycard) {
		this.yearlycard = yearlycard;
	}

	public void setEmail_verify_switch(int email_verify_switch) {
		this.email_verify_switch = email_verify_switch;
	}

	public void setAnimal_show_form(int animal_show_form) {
		this.animal_show_form = animal_show_form;
	}

	public String getBooking_title() {
		return booking_title;
	}

	public String getBooking_notes() {
		return booking_notes;
	}

	public String getBooking_title_alert() {
		return booking_title_alert;
	}

	public String getMax_stock_notes() {
		return max_stock_notes;
	}

	public String getTicket_hint_notes() {
		return ticket_hint_notes;
	}

	public String getTicket_prompt_notes() {
		return ticket_prompt_notes;
	}

	public List<OrderConfirmationEntity> getScenic_data() {
		return scenic_data;
	}

	public List<OrderConfirmationEntity> getHotel_data() {
		return hotel_data;
	}

	public String getTotal_price() {
		return total_price;
	}

	public ChimelongUserAddressEntity getUser_address() {
		return user_address;
	}

	public String getFreight_price() {
		return freight_price;
	}
	
	public void setBooking_title(String booking_title) {
		this.booking_title = booking_title;
	}

	public void setBooking_notes(String booking_notes) {
		this.booking_notes = booking_notes;
	}

	public void setBooking_title_alert(String booking_title_alert) {
		this.booking_title_alert = booking_title_alert;
	}

	public void setMax_stock_notes(String max_stock_notes) {
		this.max_stock_notes = max_stock_notes;
	}

	public void setTicket_hint_notes(String ticket_hint_notes) {
		this.ticket_hint_notes = ticket_hint_notes;
	}

	public void setTicket_prompt_notes(String ticket_prompt_notes) {
		this.ticket_prompt_notes = ticket_prompt_notes;
	}

	public void setScenic_data(List<OrderConfirmationEntity> scenic_data) {
		this.scenic_data = scenic_data;
	}

	public void setHotel_data(List<OrderConfirmationEntity> hotel_data) {
		this.hotel_data = hotel_data;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public void setUser_address(ChimelongUserAddressEntity user_address) {
		this.user_address = user_address;
	}

	public void setFreight_price(String freight_price) {
		this.freight_price = freight_price;
	}

	public String getPrompt_text() {
		return prompt_text;
	}

	public void setPrompt_text(String prompt_text) {
		this.prompt_text = prompt_text;
	}

	public List<ChimelongGoodsOrderResponseEntity> getGoods_data() {
		return goods_data;
	}

	public void setGoods_data(List<ChimelongGoodsOrderResponseEntity> goods_data) {
		this.goods_data = goods_data;
	}
}
