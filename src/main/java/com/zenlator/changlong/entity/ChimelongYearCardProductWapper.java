/*
 * Wraps one page of year-card products with its paging values (last_page, next_start) and a
 * restrict_prompt string.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongYearCardProductWapper extends BaseEntity {
	/**
	 * An int that stays 0 until set; next_start is a string whose value this class passes on
	 * unchanged.
	 */
	private int last_page;
	private List<ChimelongYearCardProductEntity> list;
	private String next_start;
	private String restrict_prompt;
	
	public int getLast_page() {
		return last_page;
	}
	public List<ChimelongYearCardProductEntity> getList() {
		return list;
	}
	public String getNext_start() {
		return next_start;
	}
	public String getRestrict_prompt() {
		return restrict_prompt;
	}
	public void setLast_page(int last_page) {
		this.last_page = last_page;
	}
	public void setList(List<ChimelongYearCardProductEntity> list) {
		this.list = list;
	}
	public void setNext_start(String next_start) {
		this.next_start = next_start;
	}
	public void setRestrict_prompt(String restrict_prompt) {
		this.restrict_prompt = restrict_prompt;
	}
	
}
