/*
 * Holds the promotion notice for the shopping cart: a reach_price value, a promotion code, its
 * notes and a tip for add-on purchases. Every field is a String with a plain getter and setter, so
 * even reach_price arrives as text rather than a number, and unset fields read back as null.
 */
package com.zenlator.changlong.entity;

/**
 * 活动提示
 */
public class CLShoppingCartAddOrderNoteEntity extends BaseEntity {
    private String reach_price;
    private String promotion_code;
    private String promotion_notes;
    private String addpurchase_tips;


    public String getAddpurchase_tips() {
        return addpurchase_tips;
    }

    public String getPromotion_code() {
        return promotion_code;
    }

    public String getPromotion_notes() {
        return promotion_notes;
    }

    public String getReach_price() {
        return reach_price;
    }

    public void setAddpurchase_tips(String addpurchase_tips) {
        this.addpurchase_tips = addpurchase_tips;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public void setPromotion_notes(String promotion_notes) {
        this.promotion_notes = promotion_notes;
    }

    public void setReach_price(String reach_price) {
        this.reach_price = reach_price;
    }
}
