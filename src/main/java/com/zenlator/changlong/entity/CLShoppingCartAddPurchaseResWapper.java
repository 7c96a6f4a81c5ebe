/*
 * Wraps the result of an add-purchase request: per-type counts, an is_submit flag, the actual
 * price text, the chosen products as ticket entities, and a promotion description. Both lists are
 * stored and returned by reference, with no copying. The int is_submit reads 0 when unset.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * products here is a flat list of ticket entities, whereas CLShoppingCartAddPurchaseWapper nests
 * its products first by type and then by company.
 */
public class CLShoppingCartAddPurchaseResWapper extends BaseEntity {
    private List<CLShoppingCartAddPurchaseNumberEntity> numbers;
    private int is_submit;
    private String actual_price;
    private List<CLShoppingCartAddPurchaseTicketEntity> products;
    private String promotion_desc;

    public String getActual_price() {
        return actual_price;
    }

    public int getIs_submit() {
        return is_submit;
    }

    public List<CLShoppingCartAddPurchaseNumberEntity> getNumbers() {
        return numbers;
    }

    public List<CLShoppingCartAddPurchaseTicketEntity> getProducts() {
        return products;
    }

    public String getPromotion_desc() {
        return promotion_desc;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setIs_submit(int is_submit) {
        this.is_submit = is_submit;
    }

    public void setNumbers(List<CLShoppingCartAddPurchaseNumberEntity> numbers) {
        this.numbers = numbers;
    }

    public void setProducts(List<CLShoppingCartAddPurchaseTicketEntity> products) {
        this.products = products;
    }

    public void setPromotion_desc(String promotion_desc) {
        this.promotion_desc = promotion_desc;
    }

    @Override
    public String toString() {
        // promotion_desc is not part of this string.
        return "CLShoppingCartAddPurchaseResWapper{" +
                "numbers=" + numbers +
                ", is_submit=" + is_submit +
                ", actual_price='" + actual_price + '\'' +
                ", products=" + products +
                '}';
    }
}
