/*
 * Carries one hotel product as listed on the home page: category and company codes, name, text and
 * images, sale status and stock, cash and point prices with their base values, and sell tips.
 * HotelCategory holds a list of these. It has no logic, and every getter returns its field as set.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import java.util.List;

public class HotelHomeProduct {

    /**
     * Only these two fields are private; the rest are package-private, so same-package code can
     * set them without the setters.
     */
    private String tagImageUrl;//标签图片
    private List<String> productCodes;

    /**
     * Base and current values are kept side by side, basePointNum with pointNum and basePrice with
     * price; this class does not derive one from the other.
     */
    int basePointNum;//基础积分
    /**
     * Prices are float, so a value such as 0.1 is stored only approximately; minPayPrice is an int
     * and holds whole numbers only.
     */
    float basePrice;//基础价格
    int minPayPrice;
    String belongType;
    String categoryCode;
    String categoryName;
    String companyCode; //公司码
    String description;// 描述
    /**
     * Primitive booleans default to false, so a product whose stock was never set reads as having
     * none.
     */
    boolean hasStock;// 是否有库存
    String imageUrl;
    /**
     * Exposed as isNetRoom() and setNetRoom, so bean tools see a property named netRoom, not
     * isNetRoom.
     */
    boolean isNetRoom;//网络特惠房标识
    String onSaleStatus;// 销售状态
    boolean onlyPoint;//是否为积分支付
    /**
     * Lists are stored and returned as given and may be null when never set.
     */
    List<String> packages;
    int pointNum;// 积分数量
    float price;// 商品价格
    /**
     * Primitive int, so an unset rank reads as 0.
     */
    int rankNo; // 排序
    List<HotelProductSellTips> sellTips;// 产品的补充信息

    public int getBasePointNum() {
        return basePointNum;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public String getBelongType() {
        return belongType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMinPayPrice() {
        return minPayPrice;
    }

    public String getOnSaleStatus() {
        return onSaleStatus;
    }

    public List<String> getPackages() {
        return packages;
    }

    public int getPointNum() {
        return pointNum;
    }

    public float getPrice() {
        return price;
    }

    public List<String> getProductCodes() {
        return productCodes;
    }

    public int getRankNo() {
        return rankNo;
    }

    public List<HotelProductSellTips> getSellTips() {
        return sellTips;
    }

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public boolean isNetRoom() {
        return isNetRoom;
    }

    public boolean isOnlyPoint() {
        return onlyPoint;
    }

    public void setBasePointNum(int basePointNum) {
        this.basePointNum = basePointNum;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMinPayPrice(int minPayPrice) {
        this.minPayPrice = minPayPrice;
    }

    public void setNetRoom(boolean netRoom) {
        isNetRoom = netRoom;
    }

    public void setOnSaleStatus(String onSaleStatus) {
        this.onSaleStatus = onSaleStatus;
    }

    public void setOnlyPoint(boolean onlyPoint) {
        this.onlyPoint = onlyPoint;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductCodes(List<String> productCodes) {
        this.productCodes = productCodes;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setSellTips(List<HotelProductSellTips> sellTips) {
        this.sellTips = sellTips;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }
}
