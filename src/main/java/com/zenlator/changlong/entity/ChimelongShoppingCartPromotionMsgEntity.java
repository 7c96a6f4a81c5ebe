/*
 * Carries one promotion message for the cart as four String fields, promotionCode, message, tag
 * and discount_price, each set and read through a plain accessor with no checks. The promotion_msg
 * list of ChimelongShoppingCartWapper holds entries of this type.
 */
package com.zenlator.changlong.entity;

/**
 * 购物车商品 促销信息 实体类
 *
 */
public class ChimelongShoppingCartPromotionMsgEntity extends BaseEntity {
    private String promotionCode;
    private String message;
    private String tag;
    private String discount_price;

    public String getDiscount_price() {
        return discount_price;
    }

    public String getMessage() {
        return message;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getTag() {
        return tag;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
