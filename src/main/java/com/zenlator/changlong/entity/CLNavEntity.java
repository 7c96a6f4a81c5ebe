/*
 * Describes one navigation item: a title, an icon image URL and the URL to go to when chosen.
 * Every field is a nullable string.
 */
package com.zenlator.changlong.entity;

public class CLNavEntity extends BaseEntity {
    private String title;
    private String img_url;
    private String redirect_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
