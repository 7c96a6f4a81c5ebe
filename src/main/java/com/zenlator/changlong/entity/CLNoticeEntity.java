/*
 * Holds one notice with a title, body text and a link URL; the fields are plain strings and null
 * until set.
 */
package com.zenlator.changlong.entity;

public class CLNoticeEntity extends BaseEntity {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
