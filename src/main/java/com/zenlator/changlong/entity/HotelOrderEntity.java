/*
 * Holds a hotel order's order_id, order_date and pay_money as strings. The date and amount are not
 * parsed here, so callers must convert them before comparing, sorting or summing.
 */
package com.zenlator.changlong.entity;

public class HotelOrderEntity extends BaseEntity {
    private String order_id;
    private String order_date;
    private String pay_money;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
