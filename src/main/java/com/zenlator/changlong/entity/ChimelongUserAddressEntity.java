/*
 * Holds an address record together with fields for an order: its order_id, freight_price and
 * express shipment details. The info field lists the ChimelongOrderLogisticsEntity trace entries.
 * Every accessor stores and returns the value or list reference as given, with no copying or
 * validation.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * A delivery address; is_default and is_express are 0/1 flags, selected is the list row state.
 */
public class ChimelongUserAddressEntity extends BaseEntity {
    private String id;
    private String name;
    private String mobile;
    /**
     * province_id and city_id are ints kept beside the province and city names. Nothing keeps an
     * id and its name in step, so setting one leaves the other as it was.
     */
    private int province_id;
    private String province;
    private int city_id;
    private String city;
    private String address;
    /**
     * The flags are kept as int, so callers compare them with numbers. Any value other than 0 or 1
     * is stored without complaint.
     */
    private int is_default;
    private int is_express;
    /**
     * A string, so adding it to a total requires parsing it and handling null or empty text first.
     */
    private String freight_price;
    private String order_id;
    private String express_company;
    private String express_no;
    /**
     * Stored as the reference given, so changes made to that list elsewhere show up here. It is
     * null until set.
     */
    private List<ChimelongOrderLogisticsEntity> info;
    /**
     * A primitive boolean that defaults to false and is separate from is_default, so selecting a
     * row does not change which address is the default.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_express() {
        return is_express;
    }

    public void setIs_express(int is_express) {
        this.is_express = is_express;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(String freight_price) {
        this.freight_price = freight_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public List<ChimelongOrderLogisticsEntity> getInfo() {
        return info;
    }

    public void setInfo(List<ChimelongOrderLogisticsEntity> info) {
        this.info = info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
