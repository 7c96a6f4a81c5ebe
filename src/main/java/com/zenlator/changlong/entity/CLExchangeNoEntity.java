/*
 * Redemption record for a product. It holds country, product code, name and id, the redemption
 * code and time, hotel and sub-order numbers, and a mobile number. It also holds integer status
 * and exchange flags, a serial number, and an exchange link with its title. Unlike its neighbours
 * it does not extend BaseEntity. Eight of its fourteen fields are public and also have getters and
 * setters, so they can be read either way.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

public class CLExchangeNoEntity {

    /**
     * Public fields like this one can be assigned directly, skipping the setter; both routes store
     * the same value.
     */
    public String countryCode;  // 国家
    public String productCode;  // 产品编码
    public String productName;  // 产品名字
    public String productId;   // 产品Id

    private String exchangeCode; // 兑换码
    public String exchangeDate; // 兑换时间

    public String exchangeHotelOrderCode;//酒店兑换单号
    public String subOrderCode;  //子订单号
    public String mobile;

    /**
     * status and is_exchange are ints that read 0 until set.
     */
    private int status;  // 兑换状态

    private String serail_no;

    private String exchange_url;
    private String exchange_title;

    private int is_exchange;

    public String getCountryCode() {
        return countryCode;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public String getExchangeHotelOrderCode() {
        return exchangeHotelOrderCode;
    }

    /**
     * The getters for exchange_title, exchange_url and serail_no pass the value through
     * StringUtils.nullToEmpty. The other string getters return the raw field.
     */
    public String getExchange_title() {
        return StringUtils.nullToEmpty(exchange_title);
    }

    public String getExchange_url() {
        return StringUtils.nullToEmpty(exchange_url);
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Wrapped the same way as getExchange_title.
     */
    public String getSerail_no() {
        return StringUtils.nullToEmpty(serail_no);
    }

    public int getStatus() {
        return status;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public void setExchangeHotelOrderCode(String exchangeHotelOrderCode) {
        this.exchangeHotelOrderCode = exchangeHotelOrderCode;
    }

    public void setExchange_title(String exchange_title) {
        this.exchange_title = exchange_title;
    }

    public void setExchange_url(String exchange_url) {
        this.exchange_url = exchange_url;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSerail_no(String serail_no) {
        this.serail_no = serail_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }
}
