/*
 * Aggregates four alert texts, a top notice, a list of CLCardTypeEntity, a list of
 * HotelTravellerEntity, two order id strings, product and company fields, a String price and two
 * double commissions. Every accessor passes its value straight through, with this-qualified access
 * and no validation.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLModifyIdCardWrapper extends BaseEntity {

    /**
     * The three alert_notice_new* fields are independent of alert_notice, and each of them can be
     * null on its own.
     */
    private String alert_notice;
    private String alert_notice_new;
    private String alert_notice_new_hint;
    private String alert_notice_new_price;
    /**
     * Both list fields keep whatever reference the setter received, null included. Callers that
     * iterate them should expect null when the setter was never called.
     */
    private List<CLCardTypeEntity> card_types;
    /**
     * cl_order_id and order_id are separate fields; setting one does not populate the other.
     */
    private String cl_order_id;
    /**
     * commission and ticketCommission are doubles while price is a String. Combining them needs a
     * parse of price and brings normal binary floating-point rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double commission;
    private String company_name;
    private String date_title;
    /**
     * entry_num is a String and number is an int; they are separate values, and nothing keeps them
     * in step.
     */
    private String entry_num;
    private String img_url;
    /**
     * number defaults to 0 and both commissions default to 0.0 when unset, which cannot be told
     * apart from real zeros.
     */
    private int number;
    /**
     * old_persons is held as one String, separate from the structured traveller_info list.
     */
    private String old_persons;
    private String order_id;
    private String price;
    private String product_name;
    /**
     * product_type is a String here, while CLOptionListEntity uses a CLProductTypeEntity object
     * under the same name.
     */
    private String product_type;
    private double ticketCommission;
    private String top_notice;
    private List<HotelTravellerEntity> traveller_info;

    public String getAlert_notice() {
        return this.alert_notice;
    }

    public String getAlert_notice_new() {
        return this.alert_notice_new;
    }

    public String getAlert_notice_new_hint() {
        return this.alert_notice_new_hint;
    }

    public String getAlert_notice_new_price() {
        return this.alert_notice_new_price;
    }

    public List<CLCardTypeEntity> getCard_types() {
        return this.card_types;
    }

    public String getCl_order_id() {
        return this.cl_order_id;
    }

    public double getCommission() {
        return this.commission;
    }

    public String getCompany_name() {
        return this.company_name;
    }

    public String getDate_title() {
        return this.date_title;
    }

    public String getEntry_num() {
        return this.entry_num;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOld_persons() {
        return this.old_persons;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public double getTicketCommission() {
        return this.ticketCommission;
    }

    public String getTop_notice() {
        return this.top_notice;
    }

    public List<HotelTravellerEntity> getTraveller_info() {
        return this.traveller_info;
    }

    public void setAlert_notice(String alert_notice) {
        this.alert_notice = alert_notice;
    }

    public void setAlert_notice_new(String alert_notice_new) {
        this.alert_notice_new = alert_notice_new;
    }

    public void setAlert_notice_new_hint(String alert_notice_new_hint) {
        this.alert_notice_new_hint = alert_notice_new_hint;
    }

    public void setAlert_notice_new_price(String alert_notice_new_price) {
        this.alert_notice_new_price = alert_notice_new_price;
    }

    public void setCard_types(List<CLCardTypeEntity> card_types) {
        this.card_types = card_types;
    }

    public void setCl_order_id(String cl_order_id) {
        this.cl_order_id = cl_order_id;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public void setEntry_num(String entry_num) {
        this.entry_num = entry_num;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOld_persons(String old_persons) {
        this.old_persons = old_persons;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setTicketCommission(double ticketCommission) {
        this.ticketCommission = ticketCommission;
    }

    public void setTop_notice(String top_notice) {
        this.top_notice = top_notice;
    }

    public void setTraveller_info(List<HotelTravellerEntity> traveller_info) {
        this.traveller_info = traveller_info;
    }
}
