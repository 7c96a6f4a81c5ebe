/*
 * Plain data holder for one hotel, with one getter and setter per field and no logic of its own.
 * hotel_data nests the hotel's room entries as HotelRoomParentEntity objects; the setter and
 * getter pass that list reference through unchanged, so the caller and this entity share it. Unset
 * int fields read as 0 and unset object fields as null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class HotelBaseEntity extends BaseEntity {

    private String address;
    private String city_id;
    private int default_days;
    private String hotel_code;
    private String hotel_name;
    private String id;
    private String img;
    private int img_count;
    private String info;
    /**
     * Coordinates are kept as strings; no numeric conversion or range check happens here.
     */
    private String latitude;
    private int limit_days;
    private int limit_nums;
    private String longitude;
    private int max_days;
    /**
     * Stored as a long here, while GoodsOrderConfirmEntity keeps its org_id as a String.
     */
    private long org_id;
    private String policy;
    private String prompt_text;
    private String province_id;
    private int start_days;
    private String tel;
    /**
     * Rooms of this hotel; null until setHotel_data is called.
     */
    private List<HotelRoomParentEntity> hotel_data;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDefault_days(int default_days) {
        this.default_days = default_days;
    }

    public void setHotel_code(String hotel_code) {
        this.hotel_code = hotel_code;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLimit_days(int limit_days) {
        this.limit_days = limit_days;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMax_days(int max_days) {
        this.max_days = max_days;
    }

    public void setOrg_id(long org_id) {
        this.org_id = org_id;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setStart_days(int start_days) {
        this.start_days = start_days;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setHotel_data(List<HotelRoomParentEntity> hotel_data) {
        this.hotel_data = hotel_data;
    }

    public String getAddress() {
        return address;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getDefault_days() {
        return default_days;
    }

    public String getHotel_code() {
        return hotel_code;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getImg_count() {
        return img_count;
    }

    public String getInfo() {
        return info;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLimit_days() {
        return limit_days;
    }

    public int getLimit_nums() {
        return limit_nums;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMax_days() {
        return max_days;
    }

    public long getOrg_id() {
        return org_id;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public String getProvince_id() {
        return province_id;
    }

    public int getStart_days() {
        return start_days;
    }

    public String getTel() {
        return tel;
    }

    public List<HotelRoomParentEntity> getHotel_data() {
        return hotel_data;
    }
}
