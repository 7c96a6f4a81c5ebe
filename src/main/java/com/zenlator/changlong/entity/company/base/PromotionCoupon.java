/*
 * Holds a single coupon code, with no accessors or behaviour.
 */
package com.zenlator.changlong.entity.company.base;

public class PromotionCoupon {

    String couponCode;  //酒店优惠活动编码
}
