/*
 * Holds an imageUrl, a subtitle and a content string for one entry: the same image and subtitle
 * pair as HotelImageData plus content, and it extends BaseEntity where HotelImageData does not.
 */
package com.zenlator.changlong.entity.company.base;

import com.zenlator.changlong.entity.BaseEntity;

public class ResidentsMember extends BaseEntity {
    private String imageUrl;
    private String subtitle;
    private String content;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
