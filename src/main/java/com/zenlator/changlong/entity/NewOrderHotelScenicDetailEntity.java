/*
 * Holds the full detail of one order: payer and contact data, payment and state values, notes and
 * prompts for each part, and separate lists of scenic, hotel, goods and event lines, each with its
 * own line-item type. A delivery address is attached as a ChimelongUserAddressEntity. Fields are
 * stored and returned unchanged with no checks, so any of the four line lists is null if that part
 * was never set, and callers must test each one before iterating.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class NewOrderHotelScenicDetailEntity extends BaseEntity {

    private String id;
    /**
     * logistics is a single address object, not a list, and it stays null until it is set.
     */
    private ChimelongUserAddressEntity logistics;
    private String pay_way;
    private String pay_date;
    /**
     * The money values total_money, pay_money and freight_price are strings. They are not parsed
     * or summed here, so nothing checks that the total matches the lines.
     */
    private String total_money;
    /**
     * pay_money has a getter but no setter in this class, so code that fills the order through the
     * setters cannot assign it.
     */
    private String pay_money;
    /**
     * increment_id is kept apart from id, and the code here never uses one to look up the other.
     */
    private String increment_id;
    private String name;
    private String mobile;
    private String email;
    private String order_date;
    private String order_state;
    /**
     * scenic_fetch_status and order_type are int codes with no constants defined here; an unset
     * one reads as 0.
     */
    private int scenic_fetch_status;
    /**
     * The getter for this boolean is named isScenic_is_revise, following the is-prefix form used
     * for booleans.
     */
    private boolean scenic_is_revise;
    private int order_type;
    private String product_type;
    private String product_sub_type;
    /**
     * Each part (event, goods, hotel, scenic) has its own order id string next to the main id. An
     * order that lacks a part can leave that id null.
     */
    private String event_order_id;
    private String freight_price;
    private String goods_order_id;
    /**
     * Notes and prompt texts are kept separately for the hotel and scenic parts, so display code
     * has to pick the pair that matches the part it is showing.
     */
    private String scenic_notes;
    private String hotel_notes;
    private String hotel_order_id;
    private String scenic_order_id;
    private String hotel_prompt_text;
    private String scenic_prompt_text;
    /**
     * close_time is a long whose unit is not defined here; an unset value reads as 0.
     */
    private long close_time;
    /**
     * Each line list uses its own type: NewOrderScenicEntity, NewOrderHotelEntity,
     * NewOrderGoodsEntity and NewOrderEventEntity. The getters return the stored lists, so a
     * caller that adds to one changes this order.
     */
    private List<NewOrderScenicEntity> scenic;
    private List<NewOrderHotelEntity> hotel;
    private List<NewOrderGoodsEntity> goods;
    private List<NewOrderEventEntity> event;
    /**
     * The yearly card type and number are plain strings, null when they were never set.
     */
    private String yearly_card_type;
    private String yearly_card_no;

    public ChimelongUserAddressEntity getLogistics() {
        return logistics;
    }

    public void setLogistics(ChimelongUserAddressEntity logistics) {
        this.logistics = logistics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getIncrement_id() {
        return increment_id;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public int getScenic_fetch_status() {
        return scenic_fetch_status;
    }

    public void setScenic_fetch_status(int scenic_fetch_status) {
        this.scenic_fetch_status = scenic_fetch_status;
    }

    public boolean isScenic_is_revise() {
        return scenic_is_revise;
    }

    public void setScenic_is_revise(boolean scenic_is_revise) {
        this.scenic_is_revise = scenic_is_revise;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_sub_type() {
        return product_sub_type;
    }

    public void setProduct_sub_type(String product_sub_type) {
        this.product_sub_type = product_sub_type;
    }

    public String getEvent_order_id() {
        return event_order_id;
    }

    public void setEvent_order_id(String event_order_id) {
        this.event_order_id = event_order_id;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(String freight_price) {
        this.freight_price = freight_price;
    }

    public String getGoods_order_id() {
        return goods_order_id;
    }

    public void setGoods_order_id(String goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    public String getScenic_notes() {
        return scenic_notes;
    }

    public void setScenic_notes(String scenic_notes) {
        this.scenic_notes = scenic_notes;
    }

    public String getHotel_notes() {
        return hotel_notes;
    }

    public void setHotel_notes(String hotel_notes) {
        this.hotel_notes = hotel_notes;
    }

    public String getHotel_order_id() {
        return hotel_order_id;
    }

    public void setHotel_order_id(String hotel_order_id) {
        this.hotel_order_id = hotel_order_id;
    }

    public String getScenic_order_id() {
        return scenic_order_id;
    }

    public void setScenic_order_id(String scenic_order_id) {
        this.scenic_order_id = scenic_order_id;
    }

    public String getHotel_prompt_text() {
        return hotel_prompt_text;
    }

    public void setHotel_prompt_text(String hotel_prompt_text) {
        this.hotel_prompt_text = hotel_prompt_text;
    }

    public String getScenic_prompt_text() {
        return scenic_prompt_text;
    }

    public void setScenic_prompt_text(String scenic_prompt_text) {
        this.scenic_prompt_text = scenic_prompt_text;
    }

    public long getClose_time() {
        return close_time;
    }

    public void setClose_time(long close_time) {
        this.close_time = close_time;
    }

    public List<NewOrderScenicEntity> getScenic() {
        return scenic;
    }

    public void setScenic(List<NewOrderScenicEntity> scenic) {
        this.scenic = scenic;
    }

    public List<NewOrderHotelEntity> getHotel() {
        return hotel;
    }

    public void setHotel(List<NewOrderHotelEntity> hotel) {
        this.hotel = hotel;
    }

    public List<NewOrderGoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<NewOrderGoodsEntity> goods) {
        this.goods = goods;
    }

    public List<NewOrderEventEntity> getEvent() {
        return event;
    }

    public void setEvent(List<NewOrderEventEntity> event) {
        this.event = event;
    }

    public String getYearly_card_type() {
        return yearly_card_type;
    }

    public void setYearly_card_type(String yearly_card_type) {
        this.yearly_card_type = yearly_card_type;
    }

    public String getYearly_card_no() {
        return yearly_card_no;
    }

    public void setYearly_card_no(String yearly_card_no) {
        this.yearly_card_no = yearly_card_no;
    }
}
