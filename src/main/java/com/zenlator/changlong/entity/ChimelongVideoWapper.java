/*
 * Holds one page of ChimelongVideoEntity records with last_page and next_start ints, which are 0
 * if never set. Unlike the VR wrapper it does not extend BaseEntity, so it inherits nothing from
 * that class.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongVideoWapper {
	
	private int last_page;
	private List<ChimelongVideoEntity> list;
	private int next_start;
	
	public int getLast_page(){
		return last_page;
	}
	public List<ChimelongVideoEntity> getList(){
		return list;
	}
	
	public int getNext_start(){
		return next_start;
	}
	
	public void setLast_page(int last_page){
		this.last_page=last_page;
	}
	public void setList(List<ChimelongVideoEntity> list){
		this.list=list;
	}
	
	public void setNext_start(int next_start){
		this.next_start=next_start;
	}
}
