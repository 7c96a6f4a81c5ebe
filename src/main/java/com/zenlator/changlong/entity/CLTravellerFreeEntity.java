/*
 * Holds a product's code, name and date range, two integer requirement values and a list of
 * HotelTravellerEntity travellers. Its four string getters pass each stored value through
 * StringUtils.nullToEmpty before returning it. The integers default to 0, and the traveller list
 * is returned exactly as stored.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class CLTravellerFreeEntity extends BaseEntity {

    /**
     * Both requirement values are ints, so an instance whose setters were never called reports 0
     * for each.
     */
    private int accompanying_required;
    private String end_date;
    private int passenger_required;
    private String product_code;
    private String product_name;
    private String start_date;

    private List<HotelTravellerEntity> traveller;

    public int getAccompanying_required() {
        return accompanying_required;
    }

    public String getEnd_date() {
        // Setters store the raw value, which may be null. Only the getter routes it through
        // nullToEmpty, so code that reads end_date directly sees the unconverted value.
        return StringUtils.nullToEmpty(end_date);
    }

    public int getPassenger_required() {
        return passenger_required;
    }

    public String getProduct_code() {
        return StringUtils.nullToEmpty(product_code);
    }

    public String getProduct_name() {
        return StringUtils.nullToEmpty(product_name);
    }

    public String getStart_date() {
        return StringUtils.nullToEmpty(start_date);
    }

    public List<HotelTravellerEntity> getTraveller() {
        // Unlike the string getters, the list gets no null substitution, so callers must handle a
        // null traveller list themselves.
        return traveller;
    }

    public void setAccompanying_required(int accompanying_required) {
        this.accompanying_required = accompanying_required;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setPassenger_required(int passenger_required) {
        this.passenger_required = passenger_required;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTraveller(List<HotelTravellerEntity> traveller) {
        this.traveller = traveller;
    }
}
