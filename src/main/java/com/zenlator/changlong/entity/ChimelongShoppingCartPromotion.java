/*
 * Groups cart items that share one promotion: a list of ChimelongShoppingCartEntity items together
 * with discount_price, promotion_msg and promotion_img held as Strings. Every accessor reads or
 * writes its field directly, so getList returns null until setList is called and then hands back
 * the same list reference that was stored.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongShoppingCartPromotion extends BaseEntity {
    private String discount_price;
    private List<ChimelongShoppingCartEntity> list;
    private String promotion_msg;
    private String promotion_img;

    public String getDiscount_price() {
        return discount_price;
    }

    public List<ChimelongShoppingCartEntity> getList() {
        return list;
    }

    public String getPromotion_img() {
        return promotion_img;
    }

    public String getPromotion_msg() {
        return promotion_msg;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setList(List<ChimelongShoppingCartEntity> list) {
        this.list = list;
    }

    public void setPromotion_img(String promotion_img) {
        this.promotion_img = promotion_img;
    }

    public void setPromotion_msg(String promotion_msg) {
        this.promotion_msg = promotion_msg;
    }
}
