/*
 * Holds one hotel product promotion as plain fields: codes, a multi-language name, description and
 * tag name, a date range, display flags, a priority, a level, coupons and selectable time data.
 * Nothing here parses dates or relates fields to each other; each getter returns the stored value
 * as set.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.company.base.NationalString;
import com.zenlator.changlong.entity.company.base.PromotionCoupon;
import com.zenlator.changlong.entity.company.base.TimeData;

import java.util.List;

/**
 * 酒店-产品促销标签
 */

public class ProductPromotionTag {

    /**
     * Fields are package-private, so same-package code can write them without the setters.
     */
    String promotionCode;
    /**
     * Boxed Boolean like the other flags here: an unset flag reads as null, and unboxing it to
     * boolean then throws NullPointerException.
     */
    Boolean addTicketNeedId;
    Boolean canCancelAll;// 是否可以取消活动
    /**
     * The list is stored and returned as given, so it may be null when never set.
     */
    List<PromotionCoupon> couponCode;// 优惠码列表
    Boolean couponHolderDisplay;
    NationalString description;// 多语言描述
    NationalString name;
    /**
     * Both dates are kept as plain strings; no format or start-before-end order is checked in this
     * class.
     */
    String endDate;// 结束时间
    Boolean frontEndDisplay;// 在前端是否展示
    /**
     * Primitive int, so an unset priority reads as 0 rather than null.
     */
    int priority;// 优先级
    String promotionLevel;// 活动等级
    List<TimeData> userTimeDatas;// 可以选择的日期
    String startDate;// 开始时间
    String tagCode;
    /**
     * tagName is a NationalString like name and description, separate from the plain string
     * tagCode.
     */
    NationalString tagName;

    public Boolean getAddTicketNeedId() {
        return addTicketNeedId;
    }

    public Boolean getCanCancelAll() {
        return canCancelAll;
    }

    public List<PromotionCoupon> getCouponCode() {
        return couponCode;
    }

    public Boolean getCouponHolderDisplay() {
        return couponHolderDisplay;
    }

    public NationalString getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public Boolean getFrontEndDisplay() {
        return frontEndDisplay;
    }

    public NationalString getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionLevel() {
        return promotionLevel;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTagCode() {
        return tagCode;
    }

    public NationalString getTagName() {
        return tagName;
    }

    public List<TimeData> getUserTimeDatas() {
        return userTimeDatas;
    }

    public void setAddTicketNeedId(Boolean addTicketNeedId) {
        this.addTicketNeedId = addTicketNeedId;
    }

    public void setCanCancelAll(Boolean canCancelAll) {
        this.canCancelAll = canCancelAll;
    }

    public void setCouponCode(List<PromotionCoupon> couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponHolderDisplay(Boolean couponHolderDisplay) {
        this.couponHolderDisplay = couponHolderDisplay;
    }

    public void setDescription(NationalString description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFrontEndDisplay(Boolean frontEndDisplay) {
        this.frontEndDisplay = frontEndDisplay;
    }

    public void setName(NationalString name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionLevel(String promotionLevel) {
        this.promotionLevel = promotionLevel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setTagName(NationalString tagName) {
        this.tagName = tagName;
    }

    public void setUserTimeDatas(List<TimeData> userTimeDatas) {
        this.userTimeDatas = userTimeDatas;
    }
}
