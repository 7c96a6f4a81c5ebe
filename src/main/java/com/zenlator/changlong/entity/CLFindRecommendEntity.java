/*
 * Recommendation tile holding only an image URL and a wap link, both strings returned unchanged.
 */
package com.zenlator.changlong.entity;

public class CLFindRecommendEntity extends BaseEntity {
    private String img_url;
    private String wap_link;

    public String getImg_url() {
        return img_url;
    }

    public String getWap_link() {
        return wap_link;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setWap_link(String wap_link) {
        this.wap_link = wap_link;
    }
}
