/*
 * Extends the share data with product and schedule details for sharing a post: a product image and
 * name, plus two title and value pairs for a play date and a show time. Like its parent, each
 * getter here returns its field through StringUtils.nullToEmpty, and each setter stores the
 * argument as given. The inherited share_ and mini_ fields and their accessors stay available
 * unchanged.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

/**
 * 帖子分享的 entity
 */
public class CLSharePostDataEntity extends CLShareDataEntity {
    private String productImgUrl;
    private String productName;
    /**
     * playDateTitle and showTimeTitle are labels stored apart from their values playDate and
     * showTime, so each label and value pair takes two setter calls.
     */
    private String playDateTitle;
    private String playDate;
    private String showTimeTitle;
    private String showTime;

    public String getPlayDate() {
        return StringUtils.nullToEmpty(playDate);
    }

    public String getPlayDateTitle() {
        return StringUtils.nullToEmpty(playDateTitle);
    }

    public String getProductImgUrl() {
        return StringUtils.nullToEmpty(productImgUrl);
    }

    public String getProductName() {
        return StringUtils.nullToEmpty(productName);
    }

    public String getShowTime() {
        return StringUtils.nullToEmpty(showTime);
    }

    public String getShowTimeTitle() {
        return StringUtils.nullToEmpty(showTimeTitle);
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayDateTitle(String playDateTitle) {
        this.playDateTitle = playDateTitle;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setShowTimeTitle(String showTimeTitle) {
        this.showTimeTitle = showTimeTitle;
    }

    @Override
    public String toString() {
        // Prints only the six fields declared in this class; the inherited share_ and mini_ fields
        // do not appear in this string.
        return "CLSharePostDataEntity{" +
                ", productName='" + productName + '\'' +
                ", playDateTitle='" + playDateTitle + '\'' +
                ", playDate='" + playDate + '\'' +
                ", showTimeTitle='" + showTimeTitle + '\'' +
                ", showTime='" + showTime + '\'' +
                ", productImgUrl='" + productImgUrl + '\'' +
                '}';
    }
}
