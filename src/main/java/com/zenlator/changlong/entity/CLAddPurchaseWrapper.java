/*
 * Groups a card tag, a product list and a title block into one object. Every getter returns the
 * stored reference, or null when unset, and setters replace it without a check.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLAddPurchaseWrapper extends BaseEntity {
    private CLCardTagEntity card_tag;
    private List<ChimelongAddPurchaseEntity> product_list;
    private TitleEntity title;

    public TitleEntity getTitle() {
        return title;
    }

    public void setTitle(TitleEntity title) {
        this.title = title;
    }

    public CLCardTagEntity getCard_tag() {
        return card_tag;
    }

    public void setCard_tag(CLCardTagEntity card_tag) {
        this.card_tag = card_tag;
    }

    public List<ChimelongAddPurchaseEntity> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ChimelongAddPurchaseEntity> product_list) {
        this.product_list = product_list;
    }

    /**
     * A static nested class, so it can be created without a wrapper instance. It does not extend
     * BaseEntity and so has no click field.
     */
    public static class TitleEntity {
        private String description;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
