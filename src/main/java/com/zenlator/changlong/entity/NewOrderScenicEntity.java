/*
 * Holds one scenic-area ticket line of an order detail as a plain bean. Each field is a private
 * value with a matching getter and setter, and nothing is computed, converted or checked on the
 * way in or out. Values that look numeric, such as quantity and subtotal, are kept as strings, so
 * any arithmetic or formatting is left to the caller; only the modifiability flag is an int. The
 * child-information list is stored and returned as the same reference, so changes made through the
 * returned list show up in this object.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 景区订单详情 - 景区tiket
 */
public class NewOrderScenicEntity extends BaseEntity {
	private String scenic_id;    // (string) 对应景区ID
	private String scenic_name;    // (string) 景区名称
	private String price_id;    // (string) 对应产品价格明细ID
	private String ticket_name;    // (string) 产品名
	private String cate_name;    // (string) 票类名
	/**
	 * The existing note ties QR display to a non-empty serial number. The bean itself never checks
	 * this, so a caller deciding whether to show a code has to treat both null and "" as having no
	 * serial.
	 */
	private String serial_no;    // (string) 序列号 不为空的时候 页面展示二维码
	/**
	 * The reservation time is an empty string when there is none rather than a separate flag, so
	 * callers test it for emptiness to tell the two cases apart.
	 */
	private String act_time;    // (string) 预约时间 没有为空 有则为预约时间
	private String in_date;    // (string) 入园时间
	/**
	 * Quantity and subtotal are strings. Turning them into numbers, for example "2" and "240.00",
	 * is up to the reader of this bean, and nothing here keeps them consistent with each other.
	 */
	private String number;    // (string) 数量
	private String sub_price;    // (string) 小计
	/**
	 * Stays null until the setter runs, because no empty list is created here, so code that
	 * iterates it must handle null.
	 */
	private List<ChimelongAnimalChildEntity> form_data;    // (array) 儿童信息
	/**
	 * As a primitive int, a value that was never set reads as 0 rather than null.
	 */
	private int category;    // (int) 是否支持修改
	private String img_url;    // (string) 票类图片
	private String img_id;    // (string) 票图ID
	private String product_sub_type;    // (string) 二级类目id
	
	public String getAct_time() {
		return act_time;
	}
	public String getCate_name() {
		return cate_name;
	}
	public int getCategory() {
		return category;
	}
	public List<ChimelongAnimalChildEntity> getForm_data() {
		return form_data;
	}
	public String getImg_id() {
		return img_id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getIn_date() {
		return in_date;
	}
	public String getNumber() {
		return number;
	}
	public String getPrice_id() {
		return price_id;
	}
	public String getProduct_sub_type() {
		return product_sub_type;
	}
	public String getScenic_id() {
		return scenic_id;
	}
	public String getScenic_name() {
		return scenic_name;
	}
	public String getSerial_no() {
		return serial_no;
	}
	public String getSub_price() {
		return sub_price;
	}
	public String getTicket_name() {
		return ticket_name;
	}
	public void setAct_time(String act_time) {
		this.act_time = act_time;
	}
	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setForm_data(List<ChimelongAnimalChildEntity> form_data) {
		this.form_data = form_data;
	}
	public void setImg_id(String img_id) {
		this.img_id = img_id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}
	public void setProduct_sub_type(String product_sub_type) {
		this.product_sub_type = product_sub_type;
	}
	public void setScenic_id(String scenic_id) {
		this.scenic_id = scenic_id;
	}
	public void setScenic_name(String scenic_name) {
		this.scenic_name = scenic_name;
	}
	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}
	public void setSub_price(String sub_price) {
		this.sub_price = sub_price;
	}
	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}

}
