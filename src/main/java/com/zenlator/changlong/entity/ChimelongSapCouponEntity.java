/*
 * Holds one coupon as plain fields: title, displayed value, description, date, url, price, code, a
 * selection value and a LinkData object. Every member is a field or a getter or setter that stores
 * and returns a value unchanged.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.LinkData;

public class ChimelongSapCouponEntity extends BaseEntity {


    /**
     * The description accessors sit above the field block, and their position does not matter in
     * Java.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String title;
    private boolean allow_desc_card;
    private String show_value;
    private String description;
    private String date;

    private String url;

    /**
     * The price is a double while show_value is a separate string, and nothing keeps the two in
     * step.
     */
    private double couponPrice;
    private String coupon_code;
    /**
     * is_select is an int, not a boolean, so any int passes through and its meaning lies with the
     * callers.
     */
    private int is_select;
    private LinkData linkData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAllow_desc_card() {
        return allow_desc_card;
    }

    public void setAllow_desc_card(boolean allow_desc_card) {
        this.allow_desc_card = allow_desc_card;
    }

    public String getShow_value() {
        return show_value;
    }

    public void setShow_value(String show_value) {
        this.show_value = show_value;
    }

	public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }
}
