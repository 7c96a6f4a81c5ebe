/*
 * Holds one element of the QR wrapper's success list: a bar code, a date, a price name, a url and
 * two attribute Strings, all passed through unchanged.
 */
package com.zenlator.changlong.entity;

public class ChimelongQREntity extends BaseEntity {

    private String act_attr;
    private String bar_code;
    /**
     * in_date and price_name share names with fields of the QR failure entity, but the two classes
     * are unrelated types, so values must be copied field by field.
     */
    private String in_date;
    private String price_name;
    private String url;
    private String vip_maxi_seat;

    public String getAct_attr() {
        return act_attr;
    }

    public String getBar_code() {
        return bar_code;
    }

    public String getIn_date() {
        return in_date;
    }

    public String getPrice_name() {
        return price_name;
    }

    public String getUrl() {
        return url;
    }

    public String getVip_maxi_seat() {
        return vip_maxi_seat;
    }

    public void setAct_attr(String act_attr) {
        this.act_attr = act_attr;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setPrice_name(String price_name) {
        this.price_name = price_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip_maxi_seat(String vip_maxi_seat) {
        this.vip_maxi_seat = vip_maxi_seat;
    }
}
