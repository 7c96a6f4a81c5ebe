/*
 * Describes one product entry of a paged product listing as a mutable bean that extends
 * BaseEntity, with product, company, benefit, price, stock, badge, payment and ranking fields.
 * ChimelongRightProductWrapper holds a list of these and copies part of their fields into
 * ChimelongMemberProductEntity objects. The accessors only store and return values. Boolean
 * properties use is-prefixed getters, so under JavaBeans naming isPromotion(), isPointIdPickup()
 * and isHasStock() expose properties named promotion, pointIdPickup and hasStock.
 */
package com.zenlator.changlong.entity.vip;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;
import java.util.Map;

public class ChimelongRightProductEntity extends BaseEntity{
    /**
     * Fields with no access modifier (badgeUrl, basePrice, isPointIdPickup, onlyPoint,
     * promotionBadge) are package-private, so other classes in the vip package can read or write
     * them directly without going through the accessors.
     */
    String badgeUrl;
    /**
     * basePrice is a float and price is an int. The wrapper's conversion writes price and sets
     * base_price to an empty string, so basePrice is not carried over.
     */
    float basePrice;
    private String benefitId;
    /**
     * Declared as Map<String, String>, but the setter and getter use the raw Map type, so they
     * accept and return any Map with no compile-time check of key and value types.
     */
    private Map<String, String> benefitMap;
    private String benefitName;
    private int benefitThreshold;
    private String companyCode;
    private List<String> companyCodes;
    private String companyName;
    private String coverImage;
    private boolean hasStock;
    boolean isPointIdPickup;
    boolean onlyPoint;
    /**
     * getPayTypes returns this same array, so writing to its elements changes the entity.
     */
    private String[] payTypes;
    private int price;
    private String productCode;
    private String productName;
    private String productType;
    String promotionBadge;
    /**
     * Because the field is named isPromotion and the setter's parameter is named promotion, the
     * parameter does not shadow the field, and setPromotion assigns it without this.
     */
    private boolean isPromotion;

    public void setPromotionBadge(String promotionBadge) {
        this.promotionBadge = promotionBadge;
    }

    public String getPromotionBadge() {
        return promotionBadge;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    /**
     * rankNo is declared among the methods; like the other primitive fields, it reads 0 until
     * setRankNo is called.
     */
    private int rankNo;
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public void setBenefitMap(Map benefitMap) {
        this.benefitMap = benefitMap;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyCodes(List<String> companyCodes) {
        this.companyCodes = companyCodes;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setPayTypes(String[] payTypes) {
        this.payTypes = payTypes;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public Map getBenefitMap() {
        return benefitMap;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public List<String> getCompanyCodes() {
        return companyCodes;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public String[] getPayTypes() {
        return payTypes;
    }

    public int getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public int getRankNo() {
        return rankNo;
    }

    public boolean isPointIdPickup() {
        return isPointIdPickup;
    }

    public void setPointIdPickup(boolean pointIdPickup) {
        isPointIdPickup = pointIdPickup;
    }

    public boolean isOnlyPoint() {
        return onlyPoint;
    }

    public void setOnlyPoint(boolean onlyPoint) {
        this.onlyPoint = onlyPoint;
    }

    public int getBenefitThreshold() {
        return benefitThreshold;
    }

    public void setBenefitThreshold(int benefitThreshold) {
        this.benefitThreshold = benefitThreshold;
    }
}
