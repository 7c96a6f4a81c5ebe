/*
 * Holds the figures of a points purchase as Strings: totals, dates, discount, money still needed,
 * point and finance rates, payment types, minimum-cash settings and an error message. No amount is
 * parsed or calculated here. toString() is the only method that does more than read or write a
 * single field.
 */
package com.zenlator.changlong.entity;

public class CLPointPurchaseEntity extends BaseEntity {
    /**
     * Money values such as actual_total, discount_money and need_money are stored as text. Any sum
     * or comparison needs the caller to parse them first, and an empty or non-numeric value passes
     * through untouched.
     */
    private String actual_total;
    private String apply_date;
    private String booking_date;
    private String booking_desc;
    private String clLeast_cash_type;
    private String discount_money;
    private String error_msg;
    private String finance_rate;
    private String least_cash_value;
    private String need_money;
    private String pay_integral;
    private String pay_types;
    /**
     * point_rate, rate_point and finance_rate are three separate fields, and nothing in this class
     * links them.
     */
    private String point_rate;
    private String rate_point;
    private String sale_point;

    public String getActual_total() {
        return this.actual_total;
    }

    public String getApply_date() {
        return this.apply_date;
    }

    public String getBooking_date() {
        return this.booking_date;
    }

    public String getBooking_desc() {
        return this.booking_desc;
    }

    public String getClLeast_cash_type() {
        return this.clLeast_cash_type;
    }

    public String getDiscount_money() {
        return this.discount_money;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public String getFinance_rate() {
        return this.finance_rate;
    }

    public String getLeast_cash_value() {
        return this.least_cash_value;
    }

    public String getNeed_money() {
        return this.need_money;
    }

    public String getPay_integral() {
        return this.pay_integral;
    }

    public String getPay_types() {
        return this.pay_types;
    }

    public String getPoint_rate() {
        return this.point_rate;
    }

    public String getRate_point() {
        return this.rate_point;
    }

    public String getSale_point() {
        return this.sale_point;
    }

    public void setActual_total(String str) {
        this.actual_total = str;
    }

    public void setApply_date(String str) {
        this.apply_date = str;
    }

    public void setBooking_date(String str) {
        this.booking_date = str;
    }

    public void setBooking_desc(String str) {
        this.booking_desc = str;
    }

    /**
     * The accessors keep the field's "Cl" prefix, giving getClLeast_cash_type and
     * setClLeast_cash_type, unlike least_cash_value's plain names.
     */
    public void setClLeast_cash_type(String str) {
        this.clLeast_cash_type = str;
    }

    public void setDiscount_money(String str) {
        this.discount_money = str;
    }

    public void setError_msg(String str) {
        this.error_msg = str;
    }

    public void setFinance_rate(String str) {
        this.finance_rate = str;
    }

    public void setLeast_cash_value(String str) {
        this.least_cash_value = str;
    }

    public void setNeed_money(String str) {
        this.need_money = str;
    }

    public void setPay_integral(String str) {
        this.pay_integral = str;
    }

    public void setPay_types(String str) {
        this.pay_types = str;
    }

    public void setPoint_rate(String str) {
        this.point_rate = str;
    }

    public void setRate_point(String str) {
        this.rate_point = str;
    }

    public void setSale_point(String str) {
        this.sale_point = str;
    }

    /**
     * Prints all fifteen fields in its own order, starting with booking_desc rather than following
     * the declaration order. A null field prints as 'null' inside the quotes; for example, an
     * unset booking_date gives booking_date='null'.
     */
    @Override
    public String toString() {
        return "CLPointPurchaseEntity{booking_desc='" + this.booking_desc + "', booking_date='" + this.booking_date + "', apply_date='" + this.apply_date + "', error_msg='" + this.error_msg + "', need_money='" + this.need_money + "', rate_point='" + this.rate_point + "', pay_integral='" + this.pay_integral + "', sale_point='" + this.sale_point + "', actual_total='" + this.actual_total + "', discount_money='" + this.discount_money + "', pay_types='" + this.pay_types + "', point_rate='" + this.point_rate + "', finance_rate='" + this.finance_rate + "', clLeast_cash_type='" + this.clLeast_cash_type + "', least_cash_value='" + this.least_cash_value + "'}";
    }
}
