/*
 * Carries two lists of CLYearCardNewEntity, yearCards and icbcMemberCards, beside one boolean
 * flag. Both lists share one element type, so the same handling can render either list.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCardRespListEntity extends BaseEntity {
    /**
     * The getter is isHasIcbcMemberCardCoupon, formed by putting is in front of the field name,
     * and it reads false until set.
     */
    private boolean hasIcbcMemberCardCoupon;
    private List<CLYearCardNewEntity> icbcMemberCards;
    private List<CLYearCardNewEntity> yearCards;

    public List<CLYearCardNewEntity> getIcbcMemberCards() {
        return this.icbcMemberCards;
    }

    public List<CLYearCardNewEntity> getYearCards() {
        return this.yearCards;
    }

    public boolean isHasIcbcMemberCardCoupon() {
        return this.hasIcbcMemberCardCoupon;
    }

    public void setHasIcbcMemberCardCoupon(boolean hasIcbcMemberCardCoupon) {
        this.hasIcbcMemberCardCoupon = hasIcbcMemberCardCoupon;
    }

    public void setIcbcMemberCards(List<CLYearCardNewEntity> icbcMemberCards) {
        this.icbcMemberCards = icbcMemberCards;
    }

    public void setYearCards(List<CLYearCardNewEntity> yearCards) {
        this.yearCards = yearCards;
    }
}
