/*
 * Keeps a list of CLTripEntity orders plus an int more value, with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 当前用户最近的订单信息
 */
public class ClHomeOrderInfoEntity extends BaseEntity {
	
	private List<CLTripEntity> list;
	/**
	 * An int that is 0 until set; nothing here ties it to the size of list.
	 */
	private int more;

	public List<CLTripEntity> getList() {
		return list;
	}

	public int getMore() {
		return more;
	}

	public void setList(List<CLTripEntity> list) {
		this.list = list;
	}

	public void setMore(int more) {
		this.more = more;
	}
}
