/*
 * Coupon option with a title, an integer type and an integer selection flag, all set and read
 * directly. Both ints read 0 until their setters run.
 */
package com.zenlator.changlong.entity;

/**
 * 优惠券选项实体类
 */
public class CLCouponOptionEntity extends BaseEntity {
    private int is_select;
    private String title;
    private int type;

    public int getIs_select() {
        return is_select;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
