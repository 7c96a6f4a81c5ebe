/*
 * Describes one tappable link entry with a title, an image and a target URL, all strings with no
 * parsing or validation here.
 */
package com.zenlator.changlong.entity;

/**
 * A menu or entry link; url_type tells how url is opened.
 */
public class CLLinkRouteEntity extends BaseEntity {
    private String title;
    private String img;
    private String url;
    /**
     * Left as a raw string, so compare it with equals(); it is null until set.
     */
    private String url_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}
