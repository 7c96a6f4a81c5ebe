/*
 * Carries the outcome of an after-sale return: the order and sub-order it applies to, the refund
 * code, the refunded amount and commission, the original prices, and the cancelled product line as
 * one nested CLAfterSaleProductEntity. Every amount here is a String, while the nested product
 * keeps its prices as Integer, so comparing the two needs a parse on one side. The methods only
 * store and return values.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class CLAfterSaleReturnResultEntity extends BaseEntity {
    /**
     * The refunded amount is a String with no format check. Arithmetic on it needs a parse such as
     * Integer.parseInt or Double.parseDouble, which throws NumberFormatException on a non-numeric
     * value.
     */
    private String actualRefundPrice;
    /**
     * A single product entry rather than a list, null until set. The getter returns the same
     * object, so edits made through it change this result.
     */
    private CLAfterSaleProductEntity cancelEntry;
    /**
     * The accessors keep the same spelling, getOnlyCancelALl and setOnlyCancelALl, so callers must
     * use the names exactly as written.
     */
    private String onlyCancelALl;
    private String orderCode;
    private String orderTime;
    private String originActualPrice;
    private String originDiscountPrice;
    private String originPayPoint;
    private String refundCode;
    /**
     * Kept as a String like the other amounts. Nothing ties it to actualRefundPrice or the
     * original prices.
     */
    private String refundCommission;
    private String subOrderCode;

    public String getActualRefundPrice() {
        return actualRefundPrice;
    }

    public void setActualRefundPrice(String actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }

    public CLAfterSaleProductEntity getCancelEntry() {
        return cancelEntry;
    }

    public void setCancelEntry(CLAfterSaleProductEntity cancelEntry) {
        this.cancelEntry = cancelEntry;
    }

    public String getOnlyCancelALl() {
        return onlyCancelALl;
    }

    public void setOnlyCancelALl(String onlyCancelALl) {
        this.onlyCancelALl = onlyCancelALl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOriginActualPrice() {
        return originActualPrice;
    }

    public void setOriginActualPrice(String originActualPrice) {
        this.originActualPrice = originActualPrice;
    }

    public String getOriginDiscountPrice() {
        return originDiscountPrice;
    }

    public void setOriginDiscountPrice(String originDiscountPrice) {
        this.originDiscountPrice = originDiscountPrice;
    }

    public String getOriginPayPoint() {
        return originPayPoint;
    }

    public void setOriginPayPoint(String originPayPoint) {
        this.originPayPoint = originPayPoint;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public String getRefundCommission() {
        return refundCommission;
    }

    public void setRefundCommission(String refundCommission) {
        this.refundCommission = refundCommission;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }
}
