package com.zenlator.changlong.entity.company.enums;

/**
 * Product kinds; getValue is the product_type string the server uses for each.
 */
public enum ProductType {
    SCENIC, HOTEL, HOTEL_RESTAURANTS, SCENIC_RESTAURANTS, YEAR_CARD;

    public String getValue() {
        return name();
    }
}
