/*
 * Wraps a purchase offer: two price strings, an is_booking flag, and two lists of
 * ChimelongAddPurchaseEntity, products and products_extend, held by reference and null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongAddPurchaseWapper extends BaseEntity {
    private String actual_price;//售价
    private String discount_price;//享优
    /**
     * An int, so it reads 0 (no booking) when unset, and values other than 1 or 0 are stored
     * unchecked.
     */
    private int is_booking;//是否预约(1，是，0否)
    private List<ChimelongAddPurchaseEntity> products;
    /**
     * A second list of the same entity type, kept apart from products; the class never merges the
     * two.
     */
    private List<ChimelongAddPurchaseEntity> products_extend;

    public ChimelongAddPurchaseWapper() {

    }

    public String getActual_price() {
        return this.actual_price;
    }

    public String getDiscount_price() {
        return this.discount_price;
    }

    public int getIs_booking() {
        return this.is_booking;
    }

    public List<ChimelongAddPurchaseEntity> getProducts() {
        return this.products;
    }

    public List<ChimelongAddPurchaseEntity> getProducts_extend() {
        return this.products_extend;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public void setProducts(List<ChimelongAddPurchaseEntity> products) {
        this.products = products;
    }

    public void setProducts_extend(List<ChimelongAddPurchaseEntity> products_extend) {
        this.products_extend = products_extend;
    }
}
