/*
 * Bundles category choices: one city selection plus hotel/scenic and search lists, all of
 * SelectEntity. Each field stays null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * @Description: 分类集合
 */
public class KindsWapper extends BaseEntity {
    /**
     * A single SelectEntity, unlike the two list fields beside it.
     */
    private SelectEntity city;
    private List<SelectEntity> hotel_scenic;// 酒店/景区
    private List<SelectEntity> search;//搜索查看内容

    public SelectEntity getCity() {
        return city;
    }

    public List<SelectEntity> getHotel_scenic() {
        return hotel_scenic;
    }


    public List<SelectEntity> getSearch() {
        return search;
    }


    public void setCity(SelectEntity city) {
        this.city = city;
    }

    public void setHotel_scenic(List<SelectEntity> hotel_scenic) {
        this.hotel_scenic = hotel_scenic;
    }


    public void setSearch(List<SelectEntity> search) {
        this.search = search;
    }

}
