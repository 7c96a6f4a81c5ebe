/*
 * Extends LinkData with purchase and dialog fields for a floating bar entry: bundle and SKU codes,
 * pay type, an image URL with its HotArea regions, and a title. Accessors pass values through
 * unchanged, with nothing validated or derived.
 */
package com.zenlator.changlong.network.models;

import com.zenlator.changlong.appwidget.themes.models.HotArea;
import com.zenlator.changlong.appwidget.themes.models.LinkData;

import java.util.List;

public class FloatLinkData extends LinkData{

    String bundleCode;

    List<HotArea> dialogImageHotArea;

    String imageUrl;

    String payType;

    String skuCode;

    String title;

    public String getBundleCode() {
        return bundleCode;
    }

    public List<HotArea> getDialogImageHotArea() {
        return dialogImageHotArea;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPayType() {
        return payType;
    }

    public String getSkuCode() {
        return skuCode;
    }

    /**
     * Overrides the inherited getTitle, so callers holding this object as a LinkData read this
     * subclass's own title field, which only setTitle below writes.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    public void setDialogImageHotArea(List<HotArea> dialogImageHotArea) {
        this.dialogImageHotArea = dialogImageHotArea;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
