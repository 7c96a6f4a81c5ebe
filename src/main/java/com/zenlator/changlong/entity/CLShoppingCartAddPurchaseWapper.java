/*
 * Top-level container for the add-purchase choices: a list of type tabs, each nesting companies
 * and then tickets, plus a promotion description string, all held exactly as set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLShoppingCartAddPurchaseWapper extends BaseEntity {
    private List<CLShoppingCartAddPurchaseTypeEntity> products;
    private String promotion_desc;

    public List<CLShoppingCartAddPurchaseTypeEntity> getProducts() {
        return products;
    }

    public String getPromotion_desc() {
        return promotion_desc;
    }

    public void setProducts(List<CLShoppingCartAddPurchaseTypeEntity> products) {
        this.products = products;
    }

    public void setPromotion_desc(String promotion_desc) {
        this.promotion_desc = promotion_desc;
    }
}
