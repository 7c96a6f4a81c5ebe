/*
 * Describes a room category for sale by name, code and rank, with the bed types and travel types
 * it offers, as a plain bean with no logic.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.company.hotel.room.BedType;
import com.zenlator.changlong.entity.company.hotel.room.TravelType;

import java.util.List;

/**
 * 销售属性
 */

public class SaleAttribute {

    /**
     * Both lists are stored and returned as given and may be null when never set.
     */
    List<BedType> bedType;
    String categoryName;
    /**
     * Primitive int, so an unset rank reads as 0.
     */
    int rankNo;
    String roomCategoryCode;
    List<TravelType> travelType;

    public List<BedType> getBedType() {
        return bedType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getRoomCategoryCode() {
        return roomCategoryCode;
    }

    public List<TravelType> getTravelType() {
        return travelType;
    }

    public void setBedType(List<BedType> bedType) {
        this.bedType = bedType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setRoomCategoryCode(String roomCategoryCode) {
        this.roomCategoryCode = roomCategoryCode;
    }

    public void setTravelType(List<TravelType> travelType) {
        this.travelType = travelType;
    }
}
