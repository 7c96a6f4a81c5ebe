/*
 * One payment option from the pay-type list response, a plain holder with no logic.
 * CLPayTypeWrapper copies each field into a ChimelongPayWayEntity. description fills two target
 * fields there, and seleted is parsed as an integer.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * 接口-获取支付列表-数据实体对象.
 */
public class CLPayTypeEntity extends BaseEntity {

    /**
     * Copied into both description and desc_text of the converted pay-way entry.
     */
    private String description;
    private String descriptionColor;
    private String payAggregation;
    private String payIconUrl;
    private String payType;
    private String payTypeName;
    /**
     * Must hold a numeric string. CLPayTypeWrapper passes it to Integer.valueOf, so null or
     * non-digit text throws NumberFormatException and aborts the whole pay-way conversion.
     */
    private String seleted;

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getPayAggregation() {
        return payAggregation;
    }

    public String getPayIconUrl() {
        return payIconUrl;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getSeleted() {
        return seleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setPayAggregation(String payAggregation) {
        this.payAggregation = payAggregation;
    }

    public void setPayIconUrl(String payIconUrl) {
        this.payIconUrl = payIconUrl;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setSeleted(String seleted) {
        this.seleted = seleted;
    }
}
