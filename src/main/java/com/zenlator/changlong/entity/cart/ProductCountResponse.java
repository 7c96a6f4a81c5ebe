/*
 * Holder for a count-related response: actual price, discount price, item number and an integer
 * booking flag, each with a getter and setter and no logic.
 */
package com.zenlator.changlong.entity.cart;

public class ProductCountResponse {
    float actualPrice;
    int canBooking;

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getCanBooking() {
        return canBooking;
    }

    public void setCanBooking(int canBooking) {
        this.canBooking = canBooking;
    }

    float discountPrice;

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    int number;
}
