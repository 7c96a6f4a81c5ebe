/*
 * Describes one item included in a hotel product package: the hotel product it belongs to, the
 * sub-product's code, tag and name, the quantity, and its applier codes, source and product type.
 * It is a plain bean.
 */
package com.zenlator.changlong.entity.company.hotel.product;

public class CLHotelPackageIncludesEntity {

    /**
     * Primitive ints, so an unset id or quantity reads as 0 rather than null.
     */
    private int    id;
    /**
     * hotelProductId is a String while id is an int; the two are separate fields.
     */
    private String hotelProductId;//酒店产品ID
    private String productCode;//产品码
    private String applyCodes;//适用者码
    private String subProductTag;//子产品tag
    private String subProductName;//子产品名称
    private int    quantity;//数量

    /**
     * source and productType are free text; nothing here checks them against fixed values.
     */
    private String source;//来源
    private String productType;// 产品类型

    public String getApplyCodes() {
        return applyCodes;
    }

    public String getHotelProductId() {
        return hotelProductId;
    }

    public int getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSource() {
        return source;
    }

    public String getSubProductName() {
        return subProductName;
    }

    public String getSubProductTag() {
        return subProductTag;
    }

    public void setApplyCodes(String applyCodes) {
        this.applyCodes = applyCodes;
    }

    public void setHotelProductId(String hotelProductId) {
        this.hotelProductId = hotelProductId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubProductName(String subProductName) {
        this.subProductName = subProductName;
    }

    public void setSubProductTag(String subProductTag) {
        this.subProductTag = subProductTag;
    }
}
