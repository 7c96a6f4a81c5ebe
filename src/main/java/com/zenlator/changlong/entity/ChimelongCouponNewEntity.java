/*
 * Holds one coupon for display and linking: code, name, description, a ready-made value label, the
 * validity window and a link URL, all as strings.
 */
package com.zenlator.changlong.entity;

public class ChimelongCouponNewEntity extends BaseEntity {
    private String couponCode;
    private String name;
    private String description;
    /**
     * A label string, not a number, so it cannot be used directly in amount arithmetic.
     */
    private String showValue;
    /**
     * Start and end dates are unparsed strings, so checking whether today falls in the window
     * means parsing them first. Comparing them as strings only works if both share one fixed-width
     * format.
     */
    private String effectiveStartDate;
    private String effectiveEndDate;
    private String linkUrl;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
