/*
 * Hotel item built on HotelScenicEntity, adding hotel and room identifiers and an initial price.
 * getType always returns "hotel", whatever type data the superclass holds. title and img_url are
 * inherited fields that this class exposes through its own accessors.
 */
package com.zenlator.changlong.entity;

public class HotelEntity extends HotelScenicEntity {

    private String hotel_code;
    private String hotel_id;
    private String id;
    /**
     * Price is kept as text, so no arithmetic is done on it here.
     */
    private String init_price;
    private String rate_code;
    private String room_type_code;
    private String type_code;


    public void setHotel_code(String hotel_code) {
        this.hotel_code = hotel_code;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInit_price(String init_price) {
        this.init_price = init_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getHotel_code() {
        return hotel_code;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getId() {
        return id;
    }

    public String getInit_price() {
        return init_price;
    }

    /**
     * Constant type tag, so code that switches on getType treats every instance as a hotel.
     */
    public String getType() {
        return "hotel";
    }

    public String getType_code() {
        return type_code;
    }

    public String getRate_code() {
        return rate_code;
    }

    public void setRate_code(String rate_code) {
        this.rate_code = rate_code;
    }

    public String getRoom_type_code() {
        return room_type_code;
    }

    public void setRoom_type_code(String room_type_code) {
        this.room_type_code = room_type_code;
    }


    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
