/*
 * Bean extending BaseEntity that describes one cart promotion. It holds the promotion code, a
 * cancel-all flag, the entry numbers it covers, an integer discount, a message and a short name.
 * It contains no logic beyond getters and setters.
 */
package com.zenlator.changlong.entity.cart;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CartPromotionEntity extends BaseEntity {

    private String promotionCode;
    private boolean canCancelAll;
    private List<Integer> entryNumbers;

    private int discountPrice;
    private String message;
    private String proEditNameShort;

    public boolean isCanCancelAll() {
        return canCancelAll;
    }

    public void setCanCancelAll(boolean canCancelAll) {
        this.canCancelAll = canCancelAll;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The field is declared as List<Integer>, but the accessor and setter use the raw List type,
     * so callers get no element type from them.
     */
    public List getEntryNumbers() {
        return entryNumbers;
    }

    public void setEntryNumbers(List entryNumbers) {
        this.entryNumbers = entryNumbers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProEditNameShort() {
        return proEditNameShort;
    }

    public void setProEditNameShort(String proEditNameShort) {
        this.proEditNameShort = proEditNameShort;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
