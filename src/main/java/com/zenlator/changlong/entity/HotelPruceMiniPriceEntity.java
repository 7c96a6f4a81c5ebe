/*
 * Carries a lowest price together with the business code and product code it belongs to, filled
 * through setters and read through getters. toString prints all three fields for logging.
 */
package com.zenlator.changlong.entity;

/**
 * @Description: 最低价
 */
public class HotelPruceMiniPriceEntity extends BaseEntity {
    private String busiCode;//业务码
    /**
     * The minimum price is text, so any comparison or sorting must parse it first.
     */
    private String minimumPrice;//最低价
    private String productCode;//产品码

    public String getBusiCode() {
        return busiCode;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "HotelPruceMiniPriceEntity{" +
                "busiCode='" + busiCode + '\'' +
                ", minimumPrice='" + minimumPrice + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
