/*
 * Holds a business code, a product code, a minimum price and a product name for one product, each
 * stored as given.
 */
package com.zenlator.changlong.entity;

public class CLCompanyMiniPriceEntity extends BaseEntity {
    private String busiCode;
    /**
     * The price is text, so it must be parsed before comparing: as strings, "10" sorts before "9".
     */
    private String minimumPrice;
    private String productCode;
    /**
     * productName is an int, so it can hold only a whole number and reads 0 when never set.
     */
    private int productName;

    public String getBusiCode() {
        return this.busiCode;
    }

    public String getMinimumPrice() {
        return this.minimumPrice;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public int getProductName() {
        return this.productName;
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

    public void setProductName(int productName) {
        this.productName = productName;
    }
}
