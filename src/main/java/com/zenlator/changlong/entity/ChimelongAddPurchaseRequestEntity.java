/*
 * Gathers the values for one purchase request: product and promotion identifiers, session code and
 * name, dates, quantity, money amounts, payment types, and point and rate figures. All money, rate
 * and point values are kept as strings and all dates as text, so the class does no arithmetic,
 * parsing or validation. Callers set each field and read the object back field by field. The three
 * int fields, is_need_id, main_product and number, read 0 until set, while every string reads
 * null.
 */
package com.zenlator.changlong.entity;

public class ChimelongAddPurchaseRequestEntity extends BaseEntity {
    /**
     * Stored independently of money, need_money and discount_money; no method derives one from the
     * others, so keeping the totals consistent is up to whoever fills the object.
     */
    private String actual_total;
    private String benefit_id;
    /**
     * Paired in name with least_cash_value, but the class never links the two; each is set
     * separately.
     */
    private String clLeast_cash_type;
    private String company_code;
    private String discount_money;
    /**
     * start_date and end_date are separate strings with no ordering check, so an end before the
     * start is stored as given.
     */
    private String end_date;
    /**
     * Rates and points here (finance_rate, point_rate, rate_point, sale_point, pay_integral) are
     * strings, so they must be parsed before use and may be null.
     */
    private String finance_rate;
    /**
     * in_date and out_date are likewise unchecked text, independent of start_date and end_date.
     */
    private String in_date;
    /**
     * Shares its name and int type with the field in ChimelongAddPurchaseEntity, but nothing here
     * copies the value across.
     */
    private int is_need_id;
    private String least_cash_value;
    /**
     * An int rather than a boolean, so any value is accepted; it reads 0 until set.
     */
    private int main_product;
    /**
     * Holds a code and its name separately, and the class does not check that maxi_name matches
     * maxi_code.
     */
    private String maxi_code;
    private String maxi_name;
    private String money;
    private String need_money;
    /**
     * Defaults to 0, and the class puts no lower or upper bound on it.
     */
    private int number;
    private String out_date;
    private String pay_integral;
    /**
     * Kept as one string; nothing here splits or validates it.
     */
    private String pay_types;
    private String point_rate;
    private String product_code;
    private String product_id;
    private String product_type;
    private String promotion_code;
    private String rate_point;
    private String sale_point;
    private String start_date;

    public String getActual_total() {
        return this.actual_total;
    }

    public String getBenefit_id() {
        return this.benefit_id;
    }

    public String getClLeast_cash_type() {
        return this.clLeast_cash_type;
    }

    public String getCompany_code() {
        return this.company_code;
    }

    public String getDiscount_money() {
        return this.discount_money;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public String getFinance_rate() {
        return this.finance_rate;
    }

    public String getIn_date() {
        return this.in_date;
    }

    public int getIs_need_id() {
        return this.is_need_id;
    }

    public String getLeast_cash_value() {
        return this.least_cash_value;
    }

    public int getMain_product() {
        return this.main_product;
    }

    public String getMaxi_code() {
        return this.maxi_code;
    }

    public String getMaxi_name() {
        return this.maxi_name;
    }

    public String getMoney() {
        return this.money;
    }

    public String getNeed_money() {
        return this.need_money;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOut_date() {
        return this.out_date;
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

    public String getProduct_code() {
        return this.product_code;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public String getPromotion_code() {
        return this.promotion_code;
    }

    public String getRate_point() {
        return this.rate_point;
    }

    public String getSale_point() {
        return this.sale_point;
    }

    public String getStart_date() {
        return this.start_date;
    }

    public void setActual_total(String actual_total) {
        this.actual_total = actual_total;
    }

    public void setBenefit_id(String benefit_id) {
        this.benefit_id = benefit_id;
    }

    public void setClLeast_cash_type(String clLeast_cash_type) {
        this.clLeast_cash_type = clLeast_cash_type;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFinance_rate(String finance_rate) {
        this.finance_rate = finance_rate;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setIs_need_id(int is_need_id) {
        this.is_need_id = is_need_id;
    }

    public void setLeast_cash_value(String least_cash_value) {
        this.least_cash_value = least_cash_value;
    }

    public void setMain_product(int main_product) {
        this.main_product = main_product;
    }

    public void setMaxi_code(String maxi_code) {
        this.maxi_code = maxi_code;
    }

    public void setMaxi_name(String maxi_name) {
        this.maxi_name = maxi_name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNeed_money(String need_money) {
        this.need_money = need_money;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    public void setPay_types(String pay_types) {
        this.pay_types = pay_types;
    }

    public void setPoint_rate(String point_rate) {
        this.point_rate = point_rate;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public void setRate_point(String rate_point) {
        this.rate_point = rate_point;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
