/*
 * Describes one product in an add-purchase flow, with paired fields for the current and a _new
 * product id, code and name, three price strings, date data, a per-item limit and chosen count, an
 * error message and a tag. Entries are grouped by company in
 * CLShoppingCartAddPurchaseCompanyEntity and also returned flat in
 * CLShoppingCartAddPurchaseResWapper.products. Each accessor is a plain get or set with no
 * conversion, so unset String and object fields read back as null and int fields as 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLShoppingCartAddPurchaseTicketEntity extends BaseEntity {
    /**
     * product_id, product_code and product_name each have a _new twin; both members of a pair are
     * kept side by side, and no method here copies one into the other.
     */
    private String product_id;
    private String product_id_new;
    private String product_type;
    private String product_code;
    private String product_code_new;
    private String product_name;
    private String product_name_new;
    /**
     * base_price, price and real_price are three separate strings with no computed relation
     * between them in this class.
     */
    private String base_price;
    private String price;
    private String real_price;
    private String in_date; // 进入时间
    /**
     * init_date holds a ChimelongSAPDateInfoEntity object, kept apart from the in_date string;
     * each is set on its own.
     */
    private ChimelongSAPDateInfoEntity init_date;
    /**
     * limit_nums and number are independent ints; no setter here compares number with limit_nums,
     * so any bound has to be applied by callers.
     */
    private int limit_nums;//最多个数
    private int current_product;//当前模块选择的
    private String error_msg;//错误信息
    /**
     * maxi is a list of ChimelongMXChangCiEntity, stored and returned as the same reference.
     */
    private List<ChimelongMXChangCiEntity> maxi;
    private int number;//产品的数量
    private String tag; // 标签

    public String getBase_price() {
        return base_price;
    }

    public int getCurrent_product() {
        return current_product;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getIn_date() {
        return in_date;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return init_date;
    }

    public int getLimit_nums() {
        return limit_nums;
    }

    public List<ChimelongMXChangCiEntity> getMaxi() {
        return maxi;
    }

    public int getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_code_new() {
        return product_code_new;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_id_new() {
        return product_id_new;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_name_new() {
        return product_name_new;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getTag() {
        return tag;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setCurrent_product(int current_product) {
        this.current_product = current_product;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public void setMaxi(List<ChimelongMXChangCiEntity> maxi) {
        this.maxi = maxi;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_code_new(String product_code_new) {
        this.product_code_new = product_code_new;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_id_new(String product_id_new) {
        this.product_id_new = product_id_new;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_name_new(String product_name_new) {
        this.product_name_new = product_name_new;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
