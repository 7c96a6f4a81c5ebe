/*
 * Holds the result of a point calculation for one cart entry: point bounds, the cash and points to
 * be paid, the minimum cash with its condition, and returnable points. Its fields are
 * package-private, so classes in the same package can read them without getters. Apart from
 * clLeastCashType, each accessor reads or writes its field directly.
 */
package com.zenlator.changlong.entity.cart;

import com.zenlator.changlong.utils.StringUtils;

public class CartCountPointRespDto {
	int minPoint; // 最小积分
	int maxPoint; // 最大积分
	int payMoney; // 支付金额
	int payPoint; // 已使用积分
	float leastCashValue; // 现金最小支付金额
	String clLeastCashType; // 现金最小支付条件

	// 根据积分计算出的可返还积分
	float savingPoint;

	/*
	 * Getter
	 */

	public String getClLeastCashType() {
		// Unlike the other getters, this passes the field through StringUtils.nullToEmpty instead
		// of returning it as it is.
		return StringUtils.nullToEmpty(clLeastCashType);
	}

	/**
	 * Cart reads this value for the minimum cash shown in the point text and the slider minimum.
	 */
	public float getLeastCashValue() {
		return leastCashValue;
	}

	public int getMaxPoint() {
		return maxPoint;
	}
	
	public int getMinPoint() {
		return minPoint;
	}

	public int getPayMoney() {
		return payMoney;
	}

	public int getPayPoint() {
		return payPoint;
	}

	public float getSavingPoint() {
		return savingPoint;
	}

	/*
	 * Setter
	 */

	public void setClLeastCashType(String clLeastCashType) {
		this.clLeastCashType = clLeastCashType;
	}

	public void setLeastCashValue(float leastCashValue) {
		this.leastCashValue = leastCashValue;
	}

	public void setMaxPoint(int maxPoint) {
		this.maxPoint = maxPoint;
	}
	
	public void setMinPoint(int minPoint) {
		this.minPoint = minPoint;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayPoint(int payPoint) {
		this.payPoint = payPoint;
	}

	public void setSavingPoint(float savingPoint) {
		this.savingPoint = savingPoint;
	}

}
