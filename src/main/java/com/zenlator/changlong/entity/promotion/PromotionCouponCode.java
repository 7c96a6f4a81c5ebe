/*
 * Wraps a single coupon code string with a getter and setter.
 */
package com.zenlator.changlong.entity.promotion;

public class PromotionCouponCode {
    String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
