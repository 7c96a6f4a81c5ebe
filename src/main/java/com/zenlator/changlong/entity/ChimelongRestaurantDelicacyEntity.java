/*
 * Groups food products under one category, with its code, name, description, rank, recommendation
 * texts and a selection count. The products list holds ChimelongRestaurantDelicacyBaseEntity
 * items, and each of them may prune its own show times when read. Every member here is a plain
 * getter or setter.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 食品大类信息
 *
 */
public class ChimelongRestaurantDelicacyEntity extends BaseGroupEntity {

    private String categoryCode;
    private String categoryName;
    private String description;
    /**
     * The list is stored and returned by reference, so adding or removing products through either
     * holder affects both.
     */
    private List<ChimelongRestaurantDelicacyBaseEntity> products;
    private int rankNo;
    private String recommendText;
    private String recommendTitle;
    /**
     * A stored count that is set from outside; nothing here derives it from the products list.
     */
    private int selectNum;
    /**
     * Starts as true instead of the Java default of false, so a category counts as visible until
     * setVisibility(false) is called.
     */
    private boolean isVisibility = true;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public List<ChimelongRestaurantDelicacyBaseEntity> getProducts() {
        return products;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProducts(List<ChimelongRestaurantDelicacyBaseEntity> products) {
        this.products = products;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
    }
}
