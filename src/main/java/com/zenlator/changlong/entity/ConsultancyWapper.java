/*
 * Wraps one page of ConsultancyEntity records together with the same paging values as the product
 * wrapper (last_page, next_start).
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ConsultancyWapper extends BaseEntity{

	/**
	 * An int that is 0 until set; next_start is passed on unchanged as a string.
	 */
	private int last_page;
	private List<ConsultancyEntity> list;
	private String next_start;
	public int getLast_page() {
		return last_page;
	}
	public List<ConsultancyEntity> getList() {
		return list;
	}
	public String getNext_start() {
		return next_start;
	}
	public void setLast_page(int last_page) {
		this.last_page = last_page;
	}
	public void setList(List<ConsultancyEntity> list) {
		this.list = list;
	}
	public void setNext_start(String next_start) {
		this.next_start = next_start;
	}
	
}
