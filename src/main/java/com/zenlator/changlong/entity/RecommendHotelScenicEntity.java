/*
 * Holds one recommended item's data as plain string fields plus a numeric local key, with a getter
 * and setter for each field and no logic between them. Values go in and come out unchanged:
 * nothing is parsed, checked or derived, so prices, codes and flags keep whatever text a caller
 * set, and unset fields stay null.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Extends BaseEntity, whose members are not shown here; everything declared in this class is a
 * private field with a public accessor pair.
 */
public class RecommendHotelScenicEntity extends BaseEntity {

    @Id
    private long _id;

    /**
     * String identifier with no link to _id; setId and getId only store and return the reference.
     */
    private String id;

    private String scenic_id;
    private String hotel_id;
    private String scenic_cate;
    private String product_type_en;

    /**
     * Both init_price and price are text, so comparing or summing them needs parsing by the
     * caller, and an unset or non-numeric value reaches that parse as null or as raw text.
     */
    private String init_price;
    private String price;
    private String room_type_code;
    private String rate_code;
    private String ticket_code;//场次的ticket_code

    private String img_url;
    private String city_id;
    private String city_name;
    private String title;
    /**
     * Held as text rather than a boolean, so any test of it is a string comparison done by whoever
     * reads it.
     */
    private String is_package;
    private String type_code;
    private String scenic_code;
    private String hotel_code;
    private String cate_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getScenic_cate() {
        return scenic_cate;
    }

    public void setScenic_cate(String scenic_cate) {
        this.scenic_cate = scenic_cate;
    }

    public String getProduct_type_en() {
        return product_type_en;
    }

    public void setProduct_type_en(String product_type_en) {
        this.product_type_en = product_type_en;
    }

    public String getInit_price() {
        return init_price;
    }

    public void setInit_price(String init_price) {
        this.init_price = init_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoom_type_code() {
        return room_type_code;
    }

    public void setRoom_type_code(String room_type_code) {
        this.room_type_code = room_type_code;
    }

    public String getRate_code() {
        return rate_code;
    }

    public void setRate_code(String rate_code) {
        this.rate_code = rate_code;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_package() {
        return is_package;
    }

    public void setIs_package(String is_package) {
        this.is_package = is_package;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getScenic_code() {
        return scenic_code;
    }

    public void setScenic_code(String scenic_code) {
        this.scenic_code = scenic_code;
    }

    public String getHotel_code() {
        return hotel_code;
    }

    public void setHotel_code(String hotel_code) {
        this.hotel_code = hotel_code;
    }

    public String getCate_code() {
        return cate_code;
    }

    public void setCate_code(String cate_code) {
        this.cate_code = cate_code;
    }

    /**
     * The primary key's accessors use the primitive long, so an entity never given a key reads
     * back 0 rather than null.
     */
    public void set_id(long _id) {
        this._id = _id;
    }

    public long get_id() {
        return _id;
    }
}
