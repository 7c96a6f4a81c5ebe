/*
 * Plain holder for one recommended item: a link, image, name, price strings with a separate prefix
 * and suffix, and a tag list. Every getter returns its field as stored, null included, unlike
 * CLProductEntity, whose String getters turn null into an empty string.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLProductRecommendEntity extends BaseEntity {

    private String url;
    /**
     * 产品图片
     */
    private String img;

    /**
     * 产品价格 单独使用
     */
    private String origin_price;

    /**
     * 产品价格
     */
    private String price;
    /**
     * Prefix and suffix are kept apart from price, so a caller that shows them together joins the
     * three strings itself.
     */
    private String price_suffix;
    private String price_prefix;

    /**
     * 产品名称
     */
    private String product_name;

    /**
     * 产品标签
     */
    private List<String> tag;

    public String getImg() {
        return img;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * Returns the stored list reference, which is null until setTag is called.
     */
    public List<String> getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public void setImg(String img) {
        this.img = img;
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

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
