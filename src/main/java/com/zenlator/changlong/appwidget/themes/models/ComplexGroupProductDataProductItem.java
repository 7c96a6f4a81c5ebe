/*
 * Holds one product shown in a group: its name, image, prices with their prefix and suffix, tags
 * and the link opened for it, on top of what ThemeLinkItem provides.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.List;

public class ComplexGroupProductDataProductItem extends ThemeLinkItem {

    String imageUrl;
    LinkData linkData;
    /**
     * Prices are kept as strings, so any arithmetic on them needs parsing first.
     */
    String originalPrice;
    String pricePrefix;
    String priceSuffix;
    String productName;
    String sellingPrice;
    /**
     * A raw List, so the element type is not checked and readers must cast each tag themselves.
     */
    List tags;

    public String getImageUrl() {
        return imageUrl;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPricePrefix() {
        return pricePrefix;
    }

    public String getPriceSuffix() {
        return priceSuffix;
    }

    public String getProductName() {
        return productName;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public List getTags() {
        return tags;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPricePrefix(String pricePrefix) {
        this.pricePrefix = pricePrefix;
    }

    public void setPriceSuffix(String priceSuffix) {
        this.priceSuffix = priceSuffix;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }
}
