/*
 * Holds an award amount and description, a registration tip and an int coupon_show value.
 * award_amount is a String, so any arithmetic on it needs an explicit parse by the caller, and
 * coupon_show reads 0 until it is set.
 */
package com.zenlator.changlong.entity;

public class CLMemberSignUpEntity extends BaseEntity {
    private String award_amount;
    private String award_description;
    private int coupon_show;
    private String reg_tips;

    public String getAward_amount() {
        return award_amount;
    }

    public String getAward_description() {
        return award_description;
    }

    public int getCoupon_show() {
        return coupon_show;
    }

    public String getReg_tips() {
        return reg_tips;
    }

    public void setAward_amount(String award_amount) {
        this.award_amount = award_amount;
    }

    public void setAward_description(String award_description) {
        this.award_description = award_description;
    }

    public void setCoupon_show(int coupon_show) {
        this.coupon_show = coupon_show;
    }

    public void setReg_tips(String reg_tips) {
        this.reg_tips = reg_tips;
    }
}
