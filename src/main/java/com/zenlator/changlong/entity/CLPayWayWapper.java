/*
 * Holds one payment-way response: point and price figures, amounts to pay in points and money, tip
 * and title texts, and a list of ChimelongPayWayEntity choices. Every value is a String except
 * pay_way, and each accessor reads or writes only its own field, with no conversion or checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLPayWayWapper {
    /**
     * cdp_point and cdp_price are kept as text, so a caller must parse them before doing any
     * arithmetic.
     */
    private String cdp_point;
    private String cdp_price;
    private String pay_integral;
    private String pay_money;
    private String pay_tips;
    /**
     * The setter keeps the list reference it is given, not a copy, so later changes to that list
     * show through getPay_way().
     */
    private List<ChimelongPayWayEntity> pay_way;
    private String top_long_title;
    private String top_short_title;

    public String getCdp_point() {
        return this.cdp_point;
    }

    public String getCdp_price() {
        return this.cdp_price;
    }

    public String getPay_integral() {
        return this.pay_integral;
    }

    public String getPay_money() {
        return this.pay_money;
    }

    public String getPay_tips() {
        return this.pay_tips;
    }

    public List<ChimelongPayWayEntity> getPay_way() {
        return this.pay_way;
    }

    public String getTop_long_title() {
        return this.top_long_title;
    }

    public String getTop_short_title() {
        return this.top_short_title;
    }

    public void setCdp_point(String str) {
        this.cdp_point = str;
    }

    public void setCdp_price(String str) {
        this.cdp_price = str;
    }

    public void setPay_integral(String str) {
        this.pay_integral = str;
    }

    public void setPay_money(String str) {
        this.pay_money = str;
    }

    public void setPay_tips(String str) {
        this.pay_tips = str;
    }

    public void setPay_way(List<ChimelongPayWayEntity> list) {
        this.pay_way = list;
    }

    public void setTop_long_title(String str) {
        this.top_long_title = str;
    }

    public void setTop_short_title(String str) {
        this.top_short_title = str;
    }
}
