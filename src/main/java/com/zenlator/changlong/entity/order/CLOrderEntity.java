/*
 * Stores what an order-list row shows: product, company and room names, the product type, an
 * image, a date and a count, with no logic of its own.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * One entry of an order in the order list.
 */
public class CLOrderEntity extends BaseEntity {
    private String productName;
    /**
     * Kept as a String rather than the ProductType enum, so no value check happens when it is set.
     */
    private String productType;
    private String companyName;
    private String roomTypeName;
    private String imgUrl;
    /**
     * A String as received; it is not parsed into a date here.
     */
    private String date;
    /**
     * An int that defaults to 0 until setNumber runs.
     */
    private int number;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
