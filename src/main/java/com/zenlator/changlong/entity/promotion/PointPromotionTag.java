/*
 * Holds one promotion's data: codes, level, localized name and description, date strings, a tag,
 * display and cancel flags, a priority, coupon codes and time data. Most accessors return fields
 * as stored, but getDescription and getPromotionTag reduce a NationalString to its getZh() text,
 * so description and tagName must be set before those two are called. The fields have package
 * access, so code in the same package can read and write them without the accessors.
 */
package com.zenlator.changlong.entity.promotion;

import com.zenlator.changlong.entity.company.base.NationalString;

import java.util.List;

public class PointPromotionTag {

    String promotionCode;
    String promotionLevel;
    NationalString name;
    boolean addTicketNeedId;
    boolean frontEndDisplay;
    boolean couponHolderDisplay;
    NationalString description;
    /**
     * Start and end dates are plain Strings; nothing parses them or checks that start comes before
     * end.
     */
    String startDate;
    String endDate;
    String tagCode;
    NationalString tagName;
    boolean canCancelAll;
    /**
     * An int that defaults to 0; nothing in this class sorts or compares by it.
     */
    int priority;
    List<PromotionCouponCode> couponCode;
    List<PromotionProductTimeData> userTimeDatas;

    public boolean isCanCancelAll() {
        return canCancelAll;
    }

    public boolean isCouponHolderDisplay() {
        return couponHolderDisplay;
    }

    public int getPriority() {
        return priority;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setCouponHolderDisplay(boolean couponHolderDisplay) {
        this.couponHolderDisplay = couponHolderDisplay;
    }

    public void setCanCancelAll(boolean canCancelAll) {
        this.canCancelAll = canCancelAll;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getPromotionLevel() {
        return promotionLevel;
    }

    public void setPromotionLevel(String promotionLevel) {
        this.promotionLevel = promotionLevel;
    }

    public boolean isAddTicketNeedId() {
        return addTicketNeedId;
    }

    public boolean isFrontEndDisplay() {
        return frontEndDisplay;
    }

    public NationalString getName() {
        return name;
    }

    /**
     * Returns only the getZh() text, not the NationalString, and throws NullPointerException if
     * description was never set; setDescription takes a NationalString, so this getter and its
     * setter use different types.
     */
    public String getDescription() {
        return description.getZh();
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Reads the same tagName field as getTagName but returns its getZh() text; with tagName null
     * this throws NullPointerException, while getTagName just returns null.
     */
    public String getPromotionTag() {
        return tagName.getZh();
    }

    public NationalString getTagName() {
        return tagName;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here too.
     */
    public List<PromotionCouponCode> getCouponCode() {
        return couponCode;
    }

    public List<PromotionProductTimeData> getUserTimeDatas() {
        return userTimeDatas;
    }

    public void setAddTicketNeedId(boolean addTicketNeedId) {
        this.addTicketNeedId = addTicketNeedId;
    }

    public void setCouponCode(List<PromotionCouponCode> couponCode) {
        this.couponCode = couponCode;
    }

    public void setDescription(NationalString description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFrontEndDisplay(boolean frontEndDisplay) {
        this.frontEndDisplay = frontEndDisplay;
    }

    public void setName(NationalString name) {
        this.name = name;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTagName(NationalString tagName) {
        this.tagName = tagName;
    }

    public void setUserTimeDatas(List<PromotionProductTimeData> userTimeDatas) {
        this.userTimeDatas = userTimeDatas;
    }



}
