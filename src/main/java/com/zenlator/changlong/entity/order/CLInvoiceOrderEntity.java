/*
 * Describes one invoiceable order as a mutable bean: two codes, channel, time, product name, audit
 * status with a rejection reason, two int prices and a list of child entries.
 * CLInvoiceWrapper.toChimelongInvoiceWapper reads every one of these fields through its getters
 * and copies them into one output order per entity. A field added here therefore reaches that
 * output only if the conversion loop is extended as well.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLInvoiceOrderEntity extends BaseEntity {
    /**
     * Kept as int. The wrapper turns it into text by string concatenation, so the default 0 of a
     * never-set price becomes the text 0 in the output.
     */
    private int actualPrice;
    private String auditStatus;
    /**
     * Copied to order_id in the converted output, while orderCode goes to local_order_id, so
     * swapping the two setters swaps those output fields.
     */
    private String clOrderCode;
    private int invoicePrice;
    private String orderChannel;
    private String orderCode;
    private List<CLInvoiceChildOrderEntity> orderEntries;
    private String orderTime;
    private String productName;
    private String rejectedReason;

    public int getActualPrice() {
        return this.actualPrice;
    }

    public String getAuditStatus() {
        return this.auditStatus;
    }

    public String getClOrderCode() {
        return this.clOrderCode;
    }

    public int getInvoicePrice() {
        return this.invoicePrice;
    }

    public String getOrderChannel() {
        return this.orderChannel;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public List<CLInvoiceChildOrderEntity> getOrderEntries() {
        return this.orderEntries;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getRejectedReason() {
        return this.rejectedReason;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setClOrderCode(String clOrderCode) {
        this.clOrderCode = clOrderCode;
    }

    public void setInvoicePrice(int invoicePrice) {
        this.invoicePrice = invoicePrice;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderEntries(List<CLInvoiceChildOrderEntity> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }
}
