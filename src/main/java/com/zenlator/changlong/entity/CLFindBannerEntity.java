/*
 * Banner for a discovery feed. It holds an image, a background colour, a title, a wap link, a
 * product id with a recommendation type, and four share fields. Every value is a string, stored
 * and returned unchanged, so the colour and id need parsing by whoever uses them.
 */
package com.zenlator.changlong.entity;

public class CLFindBannerEntity extends BaseEntity {
    private String bg_color;
    private String img_url;
    /**
     * The product id is kept as a string, not a number.
     */
    private String product_id;
    private String recommend_type;
    /**
     * The share fields stand apart from the display fields: share_img_url is not taken from
     * img_url, and share_url is not taken from wap_link. Each must be set on its own.
     */
    private String share_content;
    private String share_img_url;
    private String share_title;
    private String share_url;
    private String title;
    private String wap_link;

    public String getBg_color() {
        return bg_color;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getWap_link() {
        return wap_link;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWap_link(String wap_link) {
        this.wap_link = wap_link;
    }
}
