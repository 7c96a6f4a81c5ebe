/*
 * Carries one after-sale refund record: order and refund identifiers, status, time, reason,
 * channel and price totals, all held as strings, plus its per-item details. CLAfterSaleWrapper
 * reads refundCode, refundTime, orderCode, totalActualRefundPrice, refundStatus and details to
 * build each display entry. It does not read the other fields.
 */
package com.zenlator.changlong.entity.my;

import java.util.List;

public class CLAfterSaleListEntity{
	private String channel;
	/**
	 * CLAfterSaleWrapper takes the company name, product name and fallback refund status from
	 * element 0. This list must therefore hold at least one entry when the record is converted.
	 */
	private List<CLDetailEntity> details;
	private String orderCode;
	private String payTradeNo;
	private String productTypes;
	private String refundChannel;
	private String refundCode;
	private String refundId;
	private String refundReason;
	/**
	 * Compared against the codes of the CLEnumEntity list given to CLAfterSaleWrapper, so it must
	 * be non-null whenever that list is passed. A match replaces the displayed status with the
	 * enum's name.
	 */
	private String refundStatus;
	/**
	 * Used twice by CLAfterSaleWrapper: once copied unchanged as create_date, and once reformatted
	 * through DateUtils for date_title.
	 */
	private String refundTime;
	private String subOrderCodes;
	/**
	 * Kept as text rather than a number; CLAfterSaleWrapper copies it into both refund_price and
	 * price without parsing or arithmetic.
	 */
	private String totalActualRefundPrice;
	private String totalCommission;
	private String totalRefundOriginPrice;

	public String getChannel() {
		return this.channel;
	}

	public List<CLDetailEntity> getDetails() {
		return this.details;
	}

	public String getOrderCode() {
		return this.orderCode;
	}

	public String getPayTradeNo() {
		return this.payTradeNo;
	}

	public String getProductTypes() {
		return this.productTypes;
	}

	public String getRefundChannel() {
		return this.refundChannel;
	}

	public String getRefundCode() {
		return this.refundCode;
	}

	public String getRefundId() {
		return this.refundId;
	}

	public String getRefundReason() {
		return this.refundReason;
	}

	public String getRefundStatus() {
		return this.refundStatus;
	}

	public String getRefundTime() {
		return this.refundTime;
	}

	public String getSubOrderCodes() {
		return this.subOrderCodes;
	}

	public String getTotalActualRefundPrice() {
		return this.totalActualRefundPrice;
	}

	public String getTotalCommission() {
		return this.totalCommission;
	}

	public String getTotalRefundOriginPrice() {
		return this.totalRefundOriginPrice;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDetails(List<CLDetailEntity> details) {
		this.details = details;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setPayTradeNo(String payTradeNo) {
		this.payTradeNo = payTradeNo;
	}

	public void setProductTypes(String productTypes) {
		this.productTypes = productTypes;
	}

	public void setRefundChannel(String refundChannel) {
		this.refundChannel = refundChannel;
	}

	public void setRefundCode(String refundCode) {
		this.refundCode = refundCode;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public void setSubOrderCodes(String subOrderCodes) {
		this.subOrderCodes = subOrderCodes;
	}

	public void setTotalActualRefundPrice(String totalActualRefundPrice) {
		this.totalActualRefundPrice = totalActualRefundPrice;
	}

	public void setTotalCommission(String totalCommission) {
		this.totalCommission = totalCommission;
	}

	public void setTotalRefundOriginPrice(String totalRefundOriginPrice) {
		this.totalRefundOriginPrice = totalRefundOriginPrice;
	}
}
