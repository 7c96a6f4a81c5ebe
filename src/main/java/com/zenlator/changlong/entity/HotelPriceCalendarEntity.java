/*
 * Holds one day of a hotel price calendar as plain fields that are set and read through getters
 * and setters, with no logic of its own. Every value except rel_id is kept as a String, so callers
 * parse prices, the weekend flag and the status themselves. rel_id is a primitive long and reads
 * as 0 until it is set.
 */
package com.zenlator.changlong.entity;

/**
 * @Description: 价格日历
 */
public class HotelPriceCalendarEntity extends BaseEntity {
    /**
     * Child price is kept as text, so an absent value is null rather than zero.
     */
    private String child_price;//儿童价
    /**
     * The date is kept as text in whatever format the source sends; nothing here parses or checks
     * it.
     */
    private String date;//日期
    private String extra_bed;//加床
    private String is_weekend;//是否周末
    /**
     * price1 and price2 are stored and returned unchanged, and nothing in this class says how they
     * differ.
     */
    private String price1;
    private String price2;
    private String qty;
    private long rel_id;//关联id
    private String status;//状态

    public String getChild_price() {
        return child_price;
    }

    public String getDate() {
        return date;
    }

    public String getExtra_bed() {
        return extra_bed;
    }

    public String getIs_weekend() {
        return is_weekend;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getQty() {
        return qty;
    }

    public long getRel_id() {
        return rel_id;
    }

    public String getStatus() {
        return status;
    }


    public void setChild_price(String child_price) {
        this.child_price = child_price;
    }


    public void setDate(String date) {
        this.date = date;
    }


    public void setExtra_bed(String extra_bed) {
        this.extra_bed = extra_bed;
    }

    public void setIs_weekend(String is_weekend) {
        this.is_weekend = is_weekend;
    }


    public void setPrice1(String price1) {
        this.price1 = price1;
    }


    public void setPrice2(String price2) {
        this.price2 = price2;
    }


    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setRel_id(long rel_id) {
        this.rel_id = rel_id;
    }


    public void setStatus(String status) {
        this.status = status;
    }

}
