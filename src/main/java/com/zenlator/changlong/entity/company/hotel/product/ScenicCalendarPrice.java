/*
 * Holds one dated price entry as a date string, a price, and sale, stock and display flags, with
 * plain accessors and no logic.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.BaseEntity;

public class ScenicCalendarPrice extends BaseEntity {
    private String date;
    private boolean dateMark;
    /**
     * canSale, isGray and hasStock are Boolean objects and stay null until set, so assigning a
     * getter result to a boolean can throw NullPointerException. dateMark is a primitive and
     * defaults to false.
     */
    private Boolean canSale;
    private Boolean isGray;
    private Boolean hasStock;
    private double price;

    public String getDate() {
        return date;
    }

    public Boolean getGray() {
        return isGray;
    }

    public double getPrice() {
        return price;
    }

    public Boolean isCanSale() {
        return canSale;
    }

    public boolean isDateMark() {
        return dateMark;
    }

    public Boolean isHasStock() {
        return hasStock;
    }

    public void setCanSale(Boolean canSale) {
        this.canSale = canSale;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateMark(boolean dateMark) {
        this.dateMark = dateMark;
    }

    public void setGray(Boolean gray) {
        isGray = gray;
    }

    public void setHasStock(Boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
