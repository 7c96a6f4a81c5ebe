/*
 * Holds an item's name and img_url strings, both null until their setters run, with plain getters
 * and setters.
 */
package com.zenlator.changlong.entity;

public class NewOrderDetailsItemEntity extends BaseEntity {
    private String name;
    private String img_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
