/*
 * Holds one scenic ticket line inside an order-list entry: ticket and park names, ticket type,
 * date, count and unit price, all stored and returned unchanged.
 */
package com.zenlator.changlong.entity;

public class OrderScenicEntity extends  BaseEntity{
	private long id;                    //#景区门票id
	private String ticket_name;         //门票名称
	private String  scenic_name;        // 游乐园名称
	private String cate_name;           //门票类型
	private String in_date;             // 入住时间
	private int count;                  //门票数量
	/**
	 * Per the note this is a single-ticket price, so a line total is count times the parsed price.
	 * For example, count 3 with price "120" gives 360, and the caller has to compute it because
	 * nothing here does.
	 */
	private String price;               // #单张门票金额

	public long getId() {
		return id;
	}

	public String getTicket_name() {
		return ticket_name;
	}

	public String getScenic_name() {
		return scenic_name;
	}

	public String getCate_name() {
		return cate_name;
	}

	public String getIn_date() {
		return in_date;
	}

	public int getCount() {
		return count;
	}

	public String getPrice() {
		return price;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}

	public void setScenic_name(String scenic_name) {
		this.scenic_name = scenic_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
