/*
 * Holds display values for one product: price text with prefix and suffix, sale, base and origin
 * prices, a name, image URLs, tags and two LinkData links. Every String getter passes its field
 * through StringUtils.nullToEmpty, so these never return null even when the field is unset. The
 * LinkData and tag list getters return the stored objects as they are, null included. Setters
 * store whatever they receive, so null becomes empty only on read.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

/**
 * desc   : 产品实体类
 */

public class CLProductEntity extends BaseEntity {

    private String price_prefix;
    private String price;
    private String price_suffix;

    /**
     * linkData and jump_link are separate fields with separate accessors; nothing here copies one
     * into the other.
     */
    LinkData linkData;
    private LinkData jump_link;
    private String sell_price;
    private String base_price;
    private List<String> product_tag;
    private String img_url;
    private String product_name;
    private String origin_price;
    String bg_img_url;
    /**
     * angleImageUrl and bg_img_url have package access as well as accessors, and direct reads of
     * the fields bypass the null-to-empty handling of the getters.
     */
    String angleImageUrl;

    public String getAngleImageUrl() {
        return StringUtils.nullToEmpty(angleImageUrl);
    }

    public void setAngleImageUrl(String angleImageUrl) {
        this.angleImageUrl = angleImageUrl;
    }

    public String getBase_price() {
        return StringUtils.nullToEmpty(base_price);
    }

    public String getBg_img_url() {
        return StringUtils.nullToEmpty(bg_img_url);
    }

    public String getImg_url() {
        return StringUtils.nullToEmpty(img_url);
    }

    /**
     * Returned as stored and may be null, unlike the String getters.
     */
    public LinkData getJump_link() {
        return jump_link;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public String getOrigin_price() {
        return StringUtils.nullToEmpty(origin_price);
    }

    public String getPrice() {
        return StringUtils.nullToEmpty(price);
    }

    public String getPrice_prefix() {
        return StringUtils.nullToEmpty(price_prefix);
    }

    public String getPrice_suffix() {
        return StringUtils.nullToEmpty(price_suffix);
    }

    public String getProduct_name() {
        return StringUtils.nullToEmpty(product_name);
    }

    /**
     * Returns the stored list itself, which may be null, so callers must check it and any changes
     * they make are seen through this entity.
     */
    public List<String> getProduct_tag() {
        return product_tag;
    }

    public String getSell_price() {
        return StringUtils.nullToEmpty(sell_price);
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setBg_img_url(String bg_img_url) {
        this.bg_img_url = bg_img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJump_link(LinkData jump_link) {
        this.jump_link = jump_link;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_tag(List<String> product_tag) {
        this.product_tag = product_tag;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }
}
