/*
 * Keeps a list of CLTripEntity orders together with a title string.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 当前用户的订单列表
 */
public class ClListOrderInfoEntity extends BaseEntity {

	/**
	 * Stored by reference, so the getter hands back the same list the setter received.
	 */
	private List<CLTripEntity> list;
	private String title;

	public List<CLTripEntity> getList() {
		return list;
	}

	public String getTitle() {
		return title;
	}

	public void setList(List<CLTripEntity> list) {
		this.list = list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
