/*
 * Holds a promotion tag text, a date string, an int type, promotion and coupon codes, a
 * description and a list of available coupons. Three constructors set nothing, the tag text alone,
 * or the tag text with a type; other fields start null, and type starts at 0 unless given.
 */
package com.zenlator.changlong.entity.promotion;

import com.zenlator.changlong.entity.CLAvailableCouponEntity;

import java.util.List;

public class PromotionTag {

    String promotionTag;
    String useDateStr;
    /**
     * Can be set through the two-argument constructor or setType; the other two constructors leave
     * it at 0.
     */
    int type;
    String promotionCode;
    String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    String description;

    public void setUseDateStr(String useDateStr) {
        this.useDateStr = useDateStr;
    }





    /**
     * Sets only the tag text, leaving type at 0 and every other field null.
     */
    public PromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getUseDateStr() {
        return useDateStr;
    }

    public String getDescription() {
        return description;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public PromotionTag() {
    }

    /**
     * Declared among the constructors but is an ordinary instance field, null until
     * setCouponRespDtoList is called.
     */
    List<CLAvailableCouponEntity> couponRespDtoList;

    public PromotionTag(String promotionTag, int type) {
        this.promotionTag = promotionTag;
        this.type = type;
    }

    public List<CLAvailableCouponEntity> getCouponRespDtoList() {
        return couponRespDtoList;
    }

    public void setCouponRespDtoList(List<CLAvailableCouponEntity> couponRespDtoList) {
        this.couponRespDtoList = couponRespDtoList;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
