/*
 * Describes one item of an after-sale refund. It holds prices and commission as strings, a cancel
 * count, company and product names, an image URL, in and out dates, and an item-level refund
 * status. CLAfterSaleWrapper uses only the first detail for company, product name and fallback
 * status. It reads imgUrl and cancelNumber from every detail.
 */
package com.zenlator.changlong.entity.my;

import com.zenlator.changlong.entity.BaseEntity;

public class CLDetailEntity extends BaseEntity {
    /**
     * Per-item prices stay as text; the wrapper shows the record's total refund price, not this
     * value.
     */
    private String actualRefundPrice;
    /**
     * An int, so CLAfterSaleWrapper can add the counts of all of a record's details into a single
     * number.
     */
    private int cancelNumber;
    private String commission;
    private String companyName;
    /**
     * Added to the display image list for each detail in order, so a null URL stays in that list
     * as a null entry.
     */
    private String imgUrl;
    private String inDate;
    private String originPrice;
    private String outDate;
    private String productName;
    private String productType;
    /**
     * Item-level status; the wrapper shows the first detail's value only when no enum code matches
     * the record-level refundStatus.
     */
    private String refundStatus;

    public String getActualRefundPrice() {
        return this.actualRefundPrice;
    }

    public int getCancelNumber() {
        return this.cancelNumber;
    }

    public String getCommission() {
        return this.commission;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getInDate() {
        return this.inDate;
    }

    public String getOriginPrice() {
        return this.originPrice;
    }

    public String getOutDate() {
        return this.outDate;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public void setActualRefundPrice(String actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }

    public void setCancelNumber(int cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
}
