/*
 * Carries one after-sale record for a list row: identifiers, dates, product text, amounts, a
 * single image and a list of images. Beyond the inherited BaseEntity it adds only field storage
 * with getters and setters, with no parsing or validation, so numeric and date fields arrive and
 * leave as the same text.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/***
 * 售后升级列表实体类
 */
public class ChimelongAfterSaleListEntity extends BaseEntity {
    private String company_name; //公司,
    /**
     * Stored as given; a value such as 2020-11-18 is never parsed into a date, so formatting or
     * comparison is done by the caller.
     */
    private String create_date; //日期,2020-11-18,
    private String date_title; // 售后时间,
    private String id; //id,
    private String img;// 图片,标题下方横向布局的商品展示,
    /**
     * Kept by reference and null until set, so readers should check before iterating; it is filled
     * independently of the single img field.
     */
    private List<String> imgs; // 图片数组,同一个区域对应的是同一件商品,
    private String increment_id; //售后编号,
    /**
     * Quantity and price are both strings, so any arithmetic on them needs explicit parsing and a
     * plan for empty or non-numeric values.
     */
    private String number; //数量,
    private String price; //加购时的金额,
    private String product_name; //商品名,
    private String refund_price; //退款金额,
    private String refund_price_title; //标题,
    /**
     * The status is text, so callers branch on string comparison rather than on an enum or number.
     */
    private String refund_status; //退款状态,
    public String getCompany_name() {
        return company_name;
    }
    public String getCreate_date() {
        return create_date;
    }
    public String getDate_title() {
        return date_title;
    }
    public String getId() {
        return id;
    }
    public String getImg() {
        return img;
    }
    public List<String> getImgs() {
        return imgs;
    }
    public String getIncrement_id() {
        return increment_id;
    }
    public String getNumber() {
        return number;
    }
    public String getPrice() {
        return price;
    }
    public String getProduct_name() {
        return product_name;
    }
    public String getRefund_price() {
        return refund_price;
    }
    public String getRefund_price_title() {
        return refund_price_title;
    }
    public String getRefund_status() {
        return refund_status;
    }
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }
    public void setRefund_price_title(String refund_price_title) {
        this.refund_price_title = refund_price_title;
    }
    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }
}
