/*
 * Holds a hotel product's room data and uses its room-type map, keyed by code, to copy each room
 * type's image list onto matching products. Bed types and room categories are each kept both as a
 * list and as a map keyed by code, and only the maps serve the single-code lookups. The
 * Map-suffixed accessors read and write the same fields as the plainly named ones.
 * roomTypeRespList must be set before any room-type lookup or image update, since those call get
 * on it directly.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.company.hotel.SaleAttribute;
import com.zenlator.changlong.entity.company.hotel.room.BedType;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.RoomType;

import java.util.HashMap;
import java.util.List;

public class ProductDetail extends BaseEntity {

    List<BedType> bedType;
    HashMap<String, BedType> bedTypes;
    String checkInTime;
    String checkOutTime;
    HashMap<String, RoomCategory> roomCategory;
    /**
     * Keyed by room type code; it backs getRoomTypeMap and both image-update methods.
     */
    HashMap<String, RoomType> roomTypeRespList;
    List<SaleAttribute> saleAttribute;

    boolean isMemberProduct;

    private boolean isNetRoom;

    private List<RoomCategory> roomCategoryList;

    public HashMap<String, BedType> getBedTypeMap() {
        return bedTypes;
    }

    public HashMap<String, RoomCategory> getRoomCategoryMap() {
        return roomCategory;
    }

    public HashMap<String, RoomType> getRoomTypeMap() {
        return roomTypeRespList;
    }

    /**
     * Replaces the image list of each product whose roomTypeCode is a key in the room-type map
     * with that room type's roomImgUrl. Products with no match keep their images, and a null list
     * returns at once.
     */
    public void updatePointProductsImage(List<? extends HotelPointProduct> list) {
        if (list == null) {
            return;
        }
        for (Product product : list) {
            RoomType map = getRoomTypeMap(product.roomTypeCode);
            if (map != null) {
                product.setImageList(map.getRoomImgUrl());
            }
        }
    }

    /**
     * Same lookup for hotel products: a product with roomTypeCode A gets the roomImgUrl stored
     * under A, and a code absent from the map leaves the product untouched.
     */
    public void updateProductsImage(List<? extends HotelProduct> list) {
        if (list == null) {
            return;
        }
        for (Product product : list) {
            RoomType map = getRoomTypeMap(product.roomTypeCode);
            if (map != null) {
                product.setImageList(map.getRoomImgUrl());
            }
        }
    }

    /**
     * These single-code lookups return null for an unknown code rather than throwing.
     */
    public BedType getBedTypeMap(String code) {
        return bedTypes.get(code);
    }

    public RoomCategory getRoomCategoryMap(String code) {
        return roomCategory.get(code);
    }

    public RoomType getRoomTypeMap(String code) {
        return roomTypeRespList.get(code);
    }

    public List<BedType> getBedType() {
        return bedType;
    }

    public HashMap<String, BedType> getBedTypes() {
        return bedTypes;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public HashMap<String, RoomCategory> getRoomCategory() {
        return roomCategory;
    }

    public List<RoomCategory> getRoomCategoryList() {
        return roomCategoryList;
    }

    public HashMap<String, RoomType> getRoomTypeRespList() {
        return roomTypeRespList;
    }

    public List<SaleAttribute> getSaleAttribute() {
        return saleAttribute;
    }

    public boolean isMemberProduct() {
        return isMemberProduct;
    }

    public boolean isNetRoom() { return isNetRoom; }

    public void setBedType(List<BedType> bedType) {
        this.bedType = bedType;
    }

    /**
     * setBedTypeMap and setBedTypes write the same field, as do the paired room-category and
     * room-type setters below, so whichever runs last wins.
     */
    public void setBedTypeMap(HashMap<String, BedType> bedTypes) {
        this.bedTypes = bedTypes;
    }

    public void setBedTypes(HashMap<String, BedType> bedTypes) {
        this.bedTypes = bedTypes;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setMemberProduct(boolean memberProduct) {
        isMemberProduct = memberProduct;
    }

    public void setNetRoom(boolean netRoom) {
        isNetRoom = netRoom;
    }

    public void setRoomCategory(HashMap<String, RoomCategory> roomCategory) {
        this.roomCategory = roomCategory;
    }

    public void setRoomCategoryList(List<RoomCategory> roomCategoryList) {
        this.roomCategoryList = roomCategoryList;
    }

    public void setRoomCategoryMap(HashMap<String, RoomCategory> roomCategory) {
        this.roomCategory = roomCategory;
    }

    public void setRoomTypeMap(HashMap<String, RoomType> roomTypeRespList) {
        this.roomTypeRespList = roomTypeRespList;
    }

    public void setRoomTypeRespList(HashMap<String, RoomType> roomTypeRespList) {
        this.roomTypeRespList = roomTypeRespList;
    }

    public void setSaleAttribute(List<SaleAttribute> saleAttribute) {
        this.saleAttribute = saleAttribute;
    }
}
