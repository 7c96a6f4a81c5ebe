/*
 * Holds an image URL, a redirect URL and a title for one entry of a ChimelongCustomTemlateEntity
 * img_info list.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

public class ChimelongCustomContextEntity extends BaseEntity {
    private String img_url;
    private String redirect_url;
    private String title;

    /**
     * Each getter returns StringUtils.nullToEmpty of its field rather than the field itself, while
     * the setters below store whatever they are given, including null.
     */
    public String getImg_url() {
        return StringUtils.nullToEmpty(img_url);
    }

    public String getRedirect_url() {
        return StringUtils.nullToEmpty(redirect_url);
    }

    public String getTitle() {
        return StringUtils.nullToEmpty(title);
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
