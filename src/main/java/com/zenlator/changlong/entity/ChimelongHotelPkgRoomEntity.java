/*
 * Describes one package category of hotel rooms: its name, a promotional tip, a display price kept
 * as preformatted text, and the basic rooms it contains in room_list. It extends BaseGroupEntity
 * and adds only plain accessors, so an unset room_list stays null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongHotelPkgRoomEntity extends BaseGroupEntity {
    private String cate_name;
    private String mkt_tips;  //优惠方案  例如"满>1晚加订"
    private String price;    //"¥528.00",



    private List<ChimelongHotelBasicRoomEntity> room_list;

    public String getCate_name() {
        return cate_name;
    }

    public String getMkt_tips() {
        return mkt_tips;
    }

    public String getPrice() {
        return price;
    }

    public List<ChimelongHotelBasicRoomEntity> getRoom_list() {
        return room_list;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setMkt_tips(String mkt_tips) {
        this.mkt_tips = mkt_tips;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoom_list(List<ChimelongHotelBasicRoomEntity> room_list) {
        this.room_list = room_list;
    }
}
