/*
 * Describes a coupon as a plain value holder: its code and name, discount amount, validity dates
 * and display text, whether it is applied, a message and a promotion tag, with no logic beyond
 * accessors.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * 优惠券
 */
public class CLCouponEntity extends BaseEntity {

    /**
     * The code and name are free strings with no format or uniqueness check.
     */
    private String couponCode;
    private String couponName;
    //优惠券折扣金额
    private double couponPrice;
    /**
     * The start and end dates are stored as strings and are never parsed, so their order and
     * format are whatever the caller supplies.
     */
    private String endDate;
    //标识是否使用
    private int isApplied;
    /**
     * The message and promotion tag are stored as given and may stay null.
     */
    private String msg;
    private String promotionTag;
    //优惠券使用有效期
    private String showValue;
    private String startDate;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * A double amount, so decimal fractions such as 0.1 are not exact. Summing several discounts
     * can drift by a tiny amount before rounding.
     */
    public double getCouponPrice() {
        return couponPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * A primitive int that reads 0 when never set. The setter accepts any int, so only callers
     * decide which values are valid.
     */
    public int getIsApplied() {
        return isApplied;
    }

    public String getMsg() {
        return msg;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public String getShowValue() {
        return showValue;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
