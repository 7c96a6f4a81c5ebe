/*
 * Groups several HotelRoomChildEntity offers under one room type. It keeps the type's name, a
 * description, a single image and an image list, plus a booking status and a price for the type.
 * It only stores values; nothing here computes the type price from room_list.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * @Description: 酒店房型分类
 */
public class HotelRoomParentEntity extends BaseGroupEntity {
    private int booking;// 状态
    private String price;//价格
    /**
     * Null until set; holds the child offers of this room type.
     */
    private List<HotelRoomChildEntity> room_list;//房型列表
    /**
     * A single image string beside the type_imgs list. The two are set separately, and nothing
     * keeps them in step.
     */
    private String type_img;//图片
    private List<String> type_imgs;//图片集合
    private String type_info;//房型说明
    private String type_name;//房型

    public int getBooking() {
        return booking;
    }

    public String getPrice() {
        return price;
    }

    public List<HotelRoomChildEntity> getRoom_list() {
        return room_list;
    }

    public String getType_img() {
        return type_img;
    }

    public List<String> getType_imgs() {
        return type_imgs;
    }

    public String getType_info() {
        return type_info;
    }

    public String getType_name() {
        return type_name;
    }


    public void setBooking(int booking) {
        this.booking = booking;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public void setRoom_list(List<HotelRoomChildEntity> room_list) {
        this.room_list = room_list;
    }

    public void setType_img(String type_img) {
        this.type_img = type_img;
    }


    public void setType_imgs(List<String> type_imgs) {
        this.type_imgs = type_imgs;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }


    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

}
