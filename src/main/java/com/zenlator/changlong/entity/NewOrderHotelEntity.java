/*
 * Holds one hotel line of an order: the hotel and room descriptors, the stay dates, a price
 * breakdown and the list of travellers. Every field is stored as set and returned unchanged with
 * no checks. Lists stay null until they are set, and the primitive fields read as 0 until then.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class NewOrderHotelEntity extends BaseEntity {

    private String img_id;
    private String img_url;
    private String hotel_id;
    private String hotel_name;
    /**
     * include and include_title are separate strings, and nothing here keeps the title consistent
     * with the content.
     */
    private String include;
    private String include_title;
    private String qty_rel_id;
    private String type_name;
    private String serial_no;
    private String rate_name;
    /**
     * The stay dates are strings with no format enforced here. days is stored separately and is
     * not computed from them, so nothing recomputes days when in_date or out_date changes.
     */
    private String in_date;
    private String out_date;
    /**
     * is_breakfast is a string, not a boolean, so callers have to compare its text rather than
     * test it as a flag.
     */
    private String is_breakfast;
    private String bed_name;
    /**
     * price_info holds ChimelongOrderPriceEntity entries and traveller holds HotelTravellerEntity
     * entries. Both lists are returned as stored, so changes made through a getter's result affect
     * this object.
     */
    private List<ChimelongOrderPriceEntity> price_info;
    private List<HotelTravellerEntity> traveller;
    /**
     * sub_price is a string while days and number are ints, and nothing here multiplies them or
     * checks one against the other. For example, days 2 and number 3 leave sub_price exactly as it
     * was set.
     */
    private String sub_price;
    private int days;
    private int number;
    /**
     * id is a long here, while NewOrderGoodsEntity and NewOrderHotelScenicDetailEntity declare
     * their ids as strings; an unset id reads as 0.
     */
    private long id;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getInclude() {
        return include;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public String getInclude_title() {
        return include_title;
    }

    public void setInclude_title(String include_title) {
        this.include_title = include_title;
    }

    public String getQty_rel_id() {
        return qty_rel_id;
    }

    public void setQty_rel_id(String qty_rel_id) {
        this.qty_rel_id = qty_rel_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getRate_name() {
        return rate_name;
    }

    public void setRate_name(String rate_name) {
        this.rate_name = rate_name;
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

    public String getIs_breakfast() {
        return is_breakfast;
    }

    public void setIs_breakfast(String is_breakfast) {
        this.is_breakfast = is_breakfast;
    }

    public String getBed_name() {
        return bed_name;
    }

    public void setBed_name(String bed_name) {
        this.bed_name = bed_name;
    }

    public List<ChimelongOrderPriceEntity> getPrice_info() {
        return price_info;
    }

    public void setPrice_info(List<ChimelongOrderPriceEntity> price_info) {
        this.price_info = price_info;
    }

    public List<HotelTravellerEntity> getTraveller() {
        return traveller;
    }

    public void setTraveller(List<HotelTravellerEntity> traveller) {
        this.traveller = traveller;
    }

    public String getSub_price() {
        return sub_price;
    }

    public void setSub_price(String sub_price) {
        this.sub_price = sub_price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
