/*
 * Holds one calendar entry for a ticket category: its code, a date, an original price, price text
 * and a note, all as unparsed strings set and read through plain accessors.
 */
package com.zenlator.changlong.entity;

/**
 * No field is validated, so a date or price in any format, or null, passes through unchanged.
 */
public class ScenicCalendarEntity extends BaseEntity{
    private String ticket_cate_code;
    private String date;
    private String origin_price;
    private String price_info;
    private String note;

    public String getTicket_cate_code() {
        return ticket_cate_code;
    }

    public void setTicket_cate_code(String ticket_cate_code) {
        this.ticket_cate_code = ticket_cate_code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getPrice_info() {
        return price_info;
    }

    public void setPrice_info(String price_info) {
        this.price_info = price_info;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
