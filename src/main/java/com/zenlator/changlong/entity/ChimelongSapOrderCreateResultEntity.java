/*
 * Carries the result of creating an order as plain fields: an increment id, the pay money, a
 * no_pay int, the paid integral, the order date and a pay trade type. No field is derived from
 * another.
 */
package com.zenlator.changlong.entity;

/**
 * 描述：出票结果
 *
 */
public class ChimelongSapOrderCreateResultEntity extends BaseEntity {

    private String increment_id;
    /**
     * Money, integral and date are strings that are never parsed here. no_pay is the only int and
     * is 0 when unset.
     */
    private String pay_money;
    private int no_pay;
    private String pay_integral;
    private String order_date;
    private String payTradeType;

    public String getIncrement_id() {
        return increment_id;
    }

    public int getNo_pay() {
        return no_pay;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getPayTradeType() {
        return payTradeType;
    }

    public String getPay_integral() {
        return pay_integral;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public void setNo_pay(int no_pay) {
        this.no_pay = no_pay;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setPayTradeType(String payTradeType) {
        this.payTradeType = payTradeType;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
