/*
 * Holds a title, an iconUrl and a content string; unlike StrategyEntity, the icon field is named
 * iconUrl and the text field is content.
 */
package com.zenlator.changlong.entity;

public class StrategyNewItemEntity extends BaseEntity {
    private String title;
    private String iconUrl;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
