/*
 * Groups scenic entries under one city, identified by city_id and shown by city_name, and holds
 * them in list. All members are plain accessors; list is stored by reference and stays null until
 * setList is called.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 门票城市
 */

public class ChimelongHotelScenicCityEntity extends BaseEntity {

    private String city_id;
    private String city_name;
    private List<ChimelongHotelScenicListEntity> list;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public List<ChimelongHotelScenicListEntity> getList() {
        return list;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setList(List<ChimelongHotelScenicListEntity> list) {
        this.list = list;
    }
}
