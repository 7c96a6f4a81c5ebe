/*
 * Collects the data for a postpone request: a list of OrderEntries rows plus a remark and a revise
 * reason code. Every field is a String returned exactly as set, including the dates and entry
 * number inside each row. Formats and ranges therefore depend entirely on what callers store.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongPostponeCommitWapper extends BaseEntity {
    /**
     * The list is held by reference and is null until setOrderEntries is called.
     */
    private List<OrderEntries> orderEntries;
    private String remark;
    /**
     * The reason code is a String with no allowed set checked here.
     */
    private String reviseReasonCode;

    public List<OrderEntries> getOrderEntries() {
        return orderEntries;
    }

    public String getRemark() {
        return remark;
    }

    public String getReviseReasonCode() {
        return reviseReasonCode;
    }

    public void setOrderEntries(List<OrderEntries> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviseReasonCode(String reviseReasonCode) {
        this.reviseReasonCode = reviseReasonCode;
    }


    /**
     * A non-static inner class, so constructing a row with new needs an enclosing
     * ChimelongPostponeCommitWapper instance.
     */
    public class OrderEntries {
        private String commission;
        /**
         * startDate/endDate and inDate/outDate are four separate strings; nothing here checks that
         * a start comes before its end or that any of them parse as dates.
         */
        private String endDate;
        /**
         * entryNum is a String rather than a number, so arithmetic on it needs parsing first.
         */
        private String entryNum;
        private String inDate;
        private String orderId;
        private String outDate;
        private String showTimeCode;
        private String startDate;


        public String getCommission() {
            return commission;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEntryNum() {
            return entryNum;
        }

        public String getInDate() {
            return inDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOutDate() {
            return outDate;
        }

        public String getShowTimeCode() {
            return showTimeCode;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEntryNum(String entryNum) {
            this.entryNum = entryNum;
        }

        public void setInDate(String inDate) {
            this.inDate = inDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }

        public void setShowTimeCode(String showTimeCode) {
            this.showTimeCode = showTimeCode;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

    }

}
