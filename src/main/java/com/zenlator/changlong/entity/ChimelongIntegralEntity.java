/*
 * Represents one points record as a plain bean. It holds an order number and code, a date, a
 * transaction type, a total score and a list of IntegralDetailEntity items.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongIntegralEntity extends BaseEntity {
	private String orderNumber;
	private String date;
	private String transType;// 订单类型
	/**
	 * orderCode is public while the other fields are private. Code can therefore read or write it
	 * directly as well as through its accessors.
	 */
	public String orderCode;// 订单编号
	private List<IntegralDetailEntity> itemList;
	/**
	 * The total is kept as a String and is not computed from itemList; callers must parse it if
	 * they need a number.
	 */
	private String integralSumScore;// 积分和(总)
	
	public String getDate() {
		return date;
	}

	public String getIntegralSumScore() {
		return integralSumScore;
	}

	public List<IntegralDetailEntity> getItemList() {
		return itemList;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getTransType() {
		return transType;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

	public void setIntegralSumScore(String integralSumScore) {
		this.integralSumScore = integralSumScore;
	}

	public void setItemList(List<IntegralDetailEntity> itemList) {
		this.itemList = itemList;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

}
