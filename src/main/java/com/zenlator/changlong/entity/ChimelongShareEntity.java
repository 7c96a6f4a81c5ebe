/*
 * Carries what a share needs: a title, a desc text, an img and a link, all strings. The accessors
 * store and return values as given, so any field not set stays null.
 */
package com.zenlator.changlong.entity;

public class ChimelongShareEntity extends BaseEntity {
    private String title;
    private String desc;
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
