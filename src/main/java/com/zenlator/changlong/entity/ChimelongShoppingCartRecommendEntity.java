/*
 * Describes one recommended item for the cart as five Strings: title, price, img_url, redirect_url
 * and description. Here price is a String, unlike the float price on ChimelongShoppingCartEntity,
 * so any arithmetic needs a parse first. Each accessor simply stores or returns its field, which
 * is null when unset.
 */
package com.zenlator.changlong.entity;

/**
 * 购物车商品推荐 实体类
 *
 */
public class ChimelongShoppingCartRecommendEntity extends BaseEntity {
    private String title;
    private String price;
    private String img_url;
    private String redirect_url;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPrice() {
        return price;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
