/*
 * Models one page of order-list results: paging values plus three OrderEntity lists for all,
 * unpaid and finished orders. Unlike the other beans here, it does not extend BaseEntity.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class OrderListWapper {

	/**
	 * Both paging values are strings. Test last_page against the text "1" or "0", and parse
	 * next_start if a number is needed.
	 */
	private String next_start;//下一页的起始位置
	private String last_page;//是否还有下一页 1 有表示还有下一页 0 表示没有下一页
	private List<OrderEntity> list;
	/**
	 * The three lists are independent fields, so the same order may appear in more than one, and
	 * any of them may be null.
	 */
	private List<OrderEntity> unpay_list;
	private List<OrderEntity> finish_list;

	public String getNext_start() {
		return next_start;
	}
	public String getLast_page() {
		return last_page;
	}
	public List<OrderEntity> getList() {
		return list;
	}

	public List<OrderEntity> getUnpay_list() {
		return unpay_list;
	}

	public List<OrderEntity> getFinish_list() {
		return finish_list;
	}

	public void setNext_start(String next_start) {
		this.next_start = next_start;
	}
	public void setLast_page(String last_page) {
		this.last_page = last_page;
	}
	public void setList(List<OrderEntity> list) {
		this.list = list;
	}

	public void setUnpay_list(List<OrderEntity> unpay_list) {
		this.unpay_list = unpay_list;
	}

	public void setFinish_list(List<OrderEntity> finish_list) {
		this.finish_list = finish_list;
	}
}
