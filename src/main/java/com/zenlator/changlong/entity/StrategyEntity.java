/*
 * Holds a title, a describe text and an icon_url string, each null until set; the class only
 * stores and returns them.
 */
package com.zenlator.changlong.entity;

public class StrategyEntity extends BaseEntity {
    private String title;
    private String describe;
    private String icon_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
