/*
 * Holds a request to change an existing order: the order id, a free-text remark, a reason code,
 * and the entries whose dates or show time are to change. Each OrderEntry is a non-static inner
 * class, so it is created from an existing CLChangeOrder with order.new OrderEntry(). The class
 * has only accessors and no validation, and orderEntries stays null until set.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLChangeOrder extends BaseEntity {
    private String orderId;
    //改签原因  自定义填写
    private String remark;

    /**
     * Kept apart from the free-text remark, so a caller can set either or both. Nothing here
     * requires either one to be present.
     */
    private String reviseReasonCode;

    private List<OrderEntry> orderEntries;

    /**
     * Returns the held list itself, so entries added through it become part of this request.
     */
    public List<OrderEntry> getOrderEntries() {
        return orderEntries;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getReviseReasonCode() {
        return reviseReasonCode;
    }

    public void setOrderEntries(List<OrderEntry> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviseReasonCode(String reviseReasonCode) {
        this.reviseReasonCode = reviseReasonCode;
    }

    /**
     * One entry to change, matched by entryNumber. The start and end dates are plain strings, so
     * nothing checks their format or that startDate is not after endDate.
     */
    public class OrderEntry extends BaseEntity {
        private String entryNumber;
        private String endDate;
        private String showTimeCode;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public String getEntryNumber() {
            return entryNumber;
        }

        public String getShowTimeCode() {
            return showTimeCode;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEntryNumber(String entryNumber) {
            this.entryNumber = entryNumber;
        }

        public void setShowTimeCode(String showTimeCode) {
            this.showTimeCode = showTimeCode;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
