/*
 * Navigation entry for the discovery screen, with an image URL, a title, a type string and a text
 * colour string. Each is set and returned as is, and is null until set.
 */
package com.zenlator.changlong.entity;

public class CLFindNavEntity extends BaseEntity {
    private String img_url;

    /**
     * The colour is kept as text; parsing it is left to the caller.
     */
    private String text_color;

    private String title;
    private String type;

    public String getImg_url() {
        return img_url;
    }

    public String getText_color() {
        return text_color;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
