/*
 * Holds a year card record together with a linked card whose fields are prefixed icbc. The year
 * card has an id, a category, a status and a type, each with a display name, plus start and end
 * dates and an image URL. The icbc card has a number, a status with its name, an expiration date,
 * an image URL and an initial level with its name. Every field is a String stored and returned as
 * given, so dates and codes are not parsed and unset values come back as null.
 */
package com.zenlator.changlong.entity;

public class CLYearCardNewEntity extends BaseEntity {

    private String yearCardId;
    /**
     * Codes and display names come in pairs, such as yearCardCategory with yearCardCategoryName.
     * The two are set separately, so a caller changing a code must also set its name or the pair
     * drifts apart.
     */
    private String yearCardCategoryName;
    private String yearCardStatusName;
    /**
     * startDate and endDate are strings, so comparing them needs parsing outside this class, and
     * nothing checks that the start comes before the end.
     */
    private String startDate;
    private String endDate;
    /**
     * The card number is stored in full and getIcbcCardNo returns it unaltered.
     */
    private String icbcCardNo;
    private String icbcCardStatusName;
    private String yearCardCategory;
    private String yearCardStatus;
    /**
     * icbcCardExpirationDate is separate from endDate, so the year card and the icbc card each
     * keep their own dates.
     */
    private String icbcCardExpirationDate;
    private String icbcCardStatus;
    private String yearCardType;
    private String yearCardImageUrl;
    private String icbcCardImageUrl;
    private String yearCardTypeName;
    /**
     * icbcInitLevel pairs with icbcInitLevelName in the same code-and-name pattern as the year
     * card fields.
     */
    private String icbcInitLevel;
    private String icbcInitLevelName;

    public String getYearCardId() {
        return yearCardId;
    }

    public String getYearCardCategoryName() {
        return yearCardCategoryName;
    }

    public String getYearCardStatusName() {
        return yearCardStatusName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIcbcCardNo() {
        return icbcCardNo;
    }

    public String getIcbcCardStatusName() {
        return icbcCardStatusName;
    }

    public String getYearCardCategory() {
        return yearCardCategory;
    }

    public String getYearCardStatus() {
        return yearCardStatus;
    }

    public String getIcbcCardExpirationDate() {
        return icbcCardExpirationDate;
    }

    public String getIcbcCardStatus() {
        return icbcCardStatus;
    }

    public String getYearCardType() {
        return yearCardType;
    }

    public String getYearCardImageUrl() {
        return yearCardImageUrl;
    }

    public String getIcbcCardImageUrl() {
        return icbcCardImageUrl;
    }

    public String getYearCardTypeName() {
        return yearCardTypeName;
    }

    public String getIcbcInitLevel() {
        return icbcInitLevel;
    }

    public String getIcbcInitLevelName() {
        return icbcInitLevelName;
    }

    public void setYearCardId(String yearCardId) {
        this.yearCardId = yearCardId;
    }

    public void setYearCardCategoryName(String yearCardCategoryName) {
        this.yearCardCategoryName = yearCardCategoryName;
    }

    public void setYearCardStatusName(String yearCardStatusName) {
        this.yearCardStatusName = yearCardStatusName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIcbcCardNo(String icbcCardNo) {
        this.icbcCardNo = icbcCardNo;
    }

    public void setIcbcCardStatusName(String icbcCardStatusName) {
        this.icbcCardStatusName = icbcCardStatusName;
    }

    public void setYearCardCategory(String yearCardCategory) {
        this.yearCardCategory = yearCardCategory;
    }

    public void setYearCardStatus(String yearCardStatus) {
        this.yearCardStatus = yearCardStatus;
    }

    public void setIcbcCardExpirationDate(String icbcCardExpirationDate) {
        this.icbcCardExpirationDate = icbcCardExpirationDate;
    }

    public void setIcbcCardStatus(String icbcCardStatus) {
        this.icbcCardStatus = icbcCardStatus;
    }

    public void setYearCardType(String yearCardType) {
        this.yearCardType = yearCardType;
    }

    public void setYearCardImageUrl(String yearCardImageUrl) {
        this.yearCardImageUrl = yearCardImageUrl;
    }

    public void setIcbcCardImageUrl(String icbcCardImageUrl) {
        this.icbcCardImageUrl = icbcCardImageUrl;
    }

    public void setYearCardTypeName(String yearCardTypeName) {
        this.yearCardTypeName = yearCardTypeName;
    }

    public void setIcbcInitLevel(String icbcInitLevel) {
        this.icbcInitLevel = icbcInitLevel;
    }

    public void setIcbcInitLevelName(String icbcInitLevelName) {
        this.icbcInitLevelName = icbcInitLevelName;
    }
}
