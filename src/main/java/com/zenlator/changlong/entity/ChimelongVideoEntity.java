/*
 * Describes a video item with a title, an img_url for its picture and a video_url, all strings
 * stored and returned unchanged by the accessors.
 */
package com.zenlator.changlong.entity;

public class ChimelongVideoEntity extends BaseEntity {
    private String title;
    private String img_url;
    private String video_url;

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

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
