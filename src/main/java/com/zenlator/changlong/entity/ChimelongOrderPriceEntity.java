/*
 * Pairs a date with a price, both kept as raw strings. Any parsing, ordering or arithmetic on them
 * is left to the code that reads them.
 */
package com.zenlator.changlong.entity;

public class ChimelongOrderPriceEntity extends BaseEntity {
    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
