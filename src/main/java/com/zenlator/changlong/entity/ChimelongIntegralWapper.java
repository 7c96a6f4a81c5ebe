/*
 * Holds one page of points records plus paging state (total_page, current_page and a next_page
 * marker), along with an int date and an overall exchange total.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongIntegralWapper extends BaseEntity {
	private int total_page;
	private List<ChimelongIntegralEntity> list;
	/**
	 * next_page is a String while current_page and total_page are ints. Nothing in this class
	 * keeps the three consistent with one another.
	 */
	private String next_page;// 下一页
	private int current_page;
	private int date;
	/**
	 * A String value that is not summed from the entries in list.
	 */
	private String exchange_total;// 总积分

	public int getCurrent_page() {
		return current_page;
	}

	public int getDate() {
		return date;
	}

	public String getExchange_total() {
		return exchange_total;
	}
	public List<ChimelongIntegralEntity> getList() {
		return list;
	}

	public String getNext_page() {
		return next_page;
	}

	public int getTotal_page() {
		return total_page;
	}


	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public void setExchange_total(String exchange_total) {
		this.exchange_total = exchange_total;
	}
	public void setList(List<ChimelongIntegralEntity> list) {
		this.list = list;
	}

	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

}
