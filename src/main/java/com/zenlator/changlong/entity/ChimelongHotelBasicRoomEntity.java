/*
 * Holds one hotel room-type offer as plain mutable fields, each with a getter and setter, on top
 * of BaseGroupEntity. Price strings, stay dates, room text, a company code and name, and lists of
 * promotion tags, bed details and link routes sit side by side. No method derives one value from
 * another or checks one against another. Unlike the other fields, main_product starts at 1 rather
 * than 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongHotelBasicRoomEntity extends BaseGroupEntity {

    /**
     * An object built without calling setMain_product already holds 1. The setter accepts any int,
     * so values other than 0 and 1 are stored unchanged.
     */
    private int main_product = 1; // 是否是主套餐（是 0不是）

    private String product_id;

    private String hot_icon; // 热售角标（有则显示）

    /**
     * base_price, price, price_new and base_price_new are four independent strings. The class
     * never compares or computes one from another, so price_new can be larger than base_price and
     * still be accepted.
     */
    private String base_price; // 实际价格
    private String price_prefix; // 价格前标签
    private String price;
    private String price_suffix; // 价格后标签
    private String price_new; // 打折后的价格

    /**
     * The setters do not enforce the fixed format or require out_date to come after in_date. In
     * that format, text order matches date order, so "2020-06-06" sorts before "2020-06-07".
     */
    private String in_date; // 日期固定格式:"2020-06-06"
    private String out_date; // 日期固定格式:"2020-06-06"

    private String room_img; // 房型图片
    private String room_name; // 名称

    private String base_price_new; // 基础价格

    /**
     * Like the other list fields, it is null until set. The getter returns the stored list itself,
     * so changes made through it reach this object.
     */
    private List<ChimelongPromotionTagEntity> tags_new; // 每个房型可对应的联票套餐

    private String promotion_title;// 循环中的title会在这个位置显示
    private String stats_page_name;

    private List<ChimelongHotelBedInfoEntity> bed_info;

    private List<CLLinkRouteEntity> top_urls;

    /**
     * company_code and company_name are set separately, and nothing keeps them consistent with
     * each other.
     */
    private String company_code;

    private String company_name;

    /**
     * This field is independent of in_date and out_date, and setting one never updates the others.
     */
    private ChimelongSAPDateInfoEntity init_date;

    public int getMain_product() {
        return main_product;
    }

    public void setMain_product(int main_product) {
        this.main_product = main_product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getHot_icon() {
        return hot_icon;
    }

    public void setHot_icon(String hot_icon) {
        this.hot_icon = hot_icon;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }

    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public String getRoom_img() {
        return room_img;
    }

    public void setRoom_img(String room_img) {
        this.room_img = room_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getBase_price_new() {
        return base_price_new;
    }

    public void setBase_price_new(String base_price_new) {
        this.base_price_new = base_price_new;
    }

    public List<ChimelongPromotionTagEntity> getTags_new() {
        return tags_new;
    }

    public void setTags_new(List<ChimelongPromotionTagEntity> tags_new) {
        this.tags_new = tags_new;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public String getStats_page_name() {
        return stats_page_name;
    }

    public void setStats_page_name(String stats_page_name) {
        this.stats_page_name = stats_page_name;
    }

    public List<ChimelongHotelBedInfoEntity> getBed_info() {
        return bed_info;
    }

    public void setBed_info(List<ChimelongHotelBedInfoEntity> bed_info) {
        this.bed_info = bed_info;
    }

    public List<CLLinkRouteEntity> getTop_urls() {
        return top_urls;
    }

    public void setTop_urls(List<CLLinkRouteEntity> top_urls) {
        this.top_urls = top_urls;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return init_date;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }
}
