/*
 * Wraps one page of VR video records with two int paging values, last_page and next_start, which
 * are 0 if never set. The list getter returns the stored list itself, so edits by a caller change
 * this object.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongVRVideoWapper extends BaseEntity{
	 private int last_page;
	 private List<ChimelongVRVideoEntity> list;
	 private int next_start;
	 
	public int getLast_page() {
		return last_page;
	}
	public List<ChimelongVRVideoEntity> getList() {
		return list;
	}
	public int getNext_start() {
		return next_start;
	}
	public void setLast_page(int last_page) {
		this.last_page = last_page;
	}
	public void setList(List<ChimelongVRVideoEntity> list) {
		this.list = list;
	}
	 public void setNext_start(int next_start) {
		this.next_start = next_start;
	}
	 


	 
}
