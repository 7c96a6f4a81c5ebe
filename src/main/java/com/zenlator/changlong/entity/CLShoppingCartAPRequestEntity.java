/*
 * Gathers the parameters for one product in an addpurchase request: its type and code, a maxi_code
 * and maxi_name pair, in and out dates, a count, a price and the current_product marker. All
 * values sit in plain fields behind getters and setters, with no validation or conversion. The
 * dates and real_price are strings, while number and current_product are ints that read 0 when
 * never set.
 */
package com.zenlator.changlong.entity;

/**
 * 活动类 addpurchase  设置中需要的 的 参数
 */
public class CLShoppingCartAPRequestEntity extends BaseEntity {
    private String product_type;
    private String product_code;
    private String maxi_code;
    private String maxi_name;
    private String in_date;
    private String out_date;
    private int number;
    /**
     * real_price is kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String real_price;
    private int current_product;

    public int getCurrent_product() {
        return current_product;
    }

    public String getIn_date() {
        return in_date;
    }

    public String getMaxi_code() {
        return maxi_code;
    }

    public String getMaxi_name() {
        return maxi_name;
    }

    public int getNumber() {
        return number;
    }

    public String getOut_date() {
        return out_date;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setCurrent_product(int current_product) {
        this.current_product = current_product;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setMaxi_code(String maxi_code) {
        this.maxi_code = maxi_code;
    }

    public void setMaxi_name(String maxi_name) {
        this.maxi_name = maxi_name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }
}
