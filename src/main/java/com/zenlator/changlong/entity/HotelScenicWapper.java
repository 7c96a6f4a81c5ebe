/*
 * Wraps one page of a combined result: a hotel list and a scenic list, each with its own
 * next-start offset, plus a last_page value. The two offsets are separate fields, so the hotel and
 * scenic lists can be paged independently. toString prints all five fields.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * @Description: 酒店与景点列表
 */
public class HotelScenicWapper {
    /**
     * An int, not a boolean, and it stays 0 when the response never sets it.
     */
    private int last_page;
    private int hotel_next_start;
    private int scenic_next_start;
    private List<HotelEntity> hotel_list;
    private List<ScenicEntity> scenic_list;


    public List<HotelEntity> getHotel_list() {
        return hotel_list;
    }

    public int getHotel_next_start() {
        return hotel_next_start;
    }


    public int getLast_page() {
        return last_page;
    }


    public List<ScenicEntity> getScenic_list() {
        return scenic_list;
    }


    public int getScenic_next_start() {
        return scenic_next_start;
    }


    public void setHotel_list(List<HotelEntity> hotel_list) {
        this.hotel_list = hotel_list;
    }


    public void setHotel_next_start(int hotel_next_start) {
        this.hotel_next_start = hotel_next_start;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }


    public void setScenic_list(List<ScenicEntity> scenic_list) {
        this.scenic_list = scenic_list;
    }


    public void setScenic_next_start(int scenic_next_start) {
        this.scenic_next_start = scenic_next_start;
    }

    @Override
    public String toString() {
        // Printing the lists calls toString on every HotelEntity and ScenicEntity inside them, so
        // the output grows with the page size.
        return "HotelScenicWapper [last_page=" + last_page
                + ", hotel_next_start=" + hotel_next_start
                + ", scenic_next_start=" + scenic_next_start + ", hotel_list="
                + hotel_list + ", scenic_list=" + scenic_list + "]";
    }

}
