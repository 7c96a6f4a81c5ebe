/*
 * Extends the cart product parameters with point-payment inputs. The point rate, least cash value
 * and finance rate are kept as strings, while the points, money and in-discount price are ints.
 * The accessors are plain, except that getLeastCashValue stands in "0" for null and two getters
 * share the payMoney field.
 */
package com.zenlator.changlong.entity.cart;

public class CartPointProductParam extends CartProductParam {

	String pointRate;
	String leastCashValue;
	String financeRate;
	int payPoint;
	int payMoney;
	int inDiscountPrice;
    

	public String getFinanceRate() {
		return financeRate;
	}

	public int getInDiscountPrice() {
		return inDiscountPrice;
	}

	public String getLeastCashValue() {
		// A null least cash value reads as "0", so callers that parse it get zero rather than
		// null.
		return leastCashValue == null?"0":leastCashValue;
	}

	/**
	 * Returns the same payMoney field as getPayMoney.
	 */
	public int getMoney() {
		return payMoney;
	}

	public int getPayMoney() {
		return payMoney;
	}

	public int getPayPoint() {
		return payPoint;
	}

	public String getPointRate() {
		return pointRate;
	}

	public void setFinanceRate(String financeRate) {
		this.financeRate = financeRate;
	}

	public void setInDiscountPrice(int inDiscountPrice) {
		this.inDiscountPrice = inDiscountPrice;
	}

	public void setLeastCashValue(String leastCashValue) {
		this.leastCashValue = leastCashValue;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayPoint(int payPoint) {
		this.payPoint = payPoint;
	}

	public void setPointRate(String pointRate) {
		this.pointRate = pointRate;
	} 
	

}
