/*
 * Describes one room type by its code, name, introduction text and a list of image URLs, with
 * plain accessors.
 */
package com.zenlator.changlong.entity.company.hotel.room;

import java.util.List;

public class RoomType {
    List<String> roomImgUrl;
    String roomIntroduction;
    String roomTypeCode;
    String roomTypeName;

    /**
     * Returns the stored list reference itself; ProductDetail's image-update methods pass this
     * value to each matching product's setImageList.
     */
    public List<String> getRoomImgUrl() {
        return roomImgUrl;
    }

    public String getRoomIntroduction() {
        return roomIntroduction;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomImgUrl(List<String> roomImgUrl) {
        this.roomImgUrl = roomImgUrl;
    }

    public void setRoomIntroduction(String roomIntroduction) {
        this.roomIntroduction = roomIntroduction;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
