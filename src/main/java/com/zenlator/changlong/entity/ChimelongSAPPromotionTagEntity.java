/*
 * Holds a promotion tag as a name string and a content string, each stored and returned unchanged
 * by its accessors.
 */
package com.zenlator.changlong.entity;

public class ChimelongSAPPromotionTagEntity extends BaseEntity {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
