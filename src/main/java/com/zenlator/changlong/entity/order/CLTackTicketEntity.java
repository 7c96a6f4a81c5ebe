/*
 * Describes one ticket, with codes, validity dates, product classification, print note and a
 * nested price. It is a data holder: values pass in and out through accessors without checks or
 * conversion. Dates and timestamps are held as raw strings, so any parsing or formatting happens
 * wherever they are read. The nested PriceBean is Serializable by itself and defaults its amount
 * to zero.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.io.Serializable;

public class CLTackTicketEntity extends BaseEntity {
    /**
     * barCode and enBarCode are independent strings. Nothing here derives one from the other or
     * keeps them in step.
     */
    private String barCode;
    private String datetime;
    private String enBarCode;
    /**
     * startDate and endDate are unparsed strings, so no ordering between them is enforced.
     */
    private String endDate;
    private String mobile;
    private String orderId;
    /**
     * Null until setPrice is called. Callers reading the amount must check the bean before calling
     * getValue on it.
     */
    private PriceBean price;
    private String printNote;
    private String productCode;
    private String productSubType;
    private String productType;
    private String serialNo;
    private String startDate;
    private String ticketName;

    /**
     * Serializable on its own, so a price can be stored or passed without the enclosing ticket.
     */
    public static class PriceBean implements Serializable {
        private String currencyIso;
        /**
         * Boxed Double starting at 0.0, so an unset price reads as zero. setValue(null) can still
         * make getValue return null.
         */
        private Double value = Double.valueOf(0.0d);

        public String getCurrencyIso() {
            return this.currencyIso;
        }

        public Double getValue() {
            return this.value;
        }

        public void setCurrencyIso(String currencyIso) {
            this.currencyIso = currencyIso;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }

    public String getBarCode() {
        return this.barCode;
    }

    public String getDatetime() {
        return this.datetime;
    }

    public String getEnBarCode() {
        return this.enBarCode;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public PriceBean getPrice() {
        return this.price;
    }

    public String getPrintNote() {
        return this.printNote;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getProductSubType() {
        return this.productSubType;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getTicketName() {
        return this.ticketName;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setEnBarCode(String enBarCode) {
        this.enBarCode = enBarCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public void setPrintNote(String printNote) {
        this.printNote = printNote;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductSubType(String productSubType) {
        this.productSubType = productSubType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }
}
