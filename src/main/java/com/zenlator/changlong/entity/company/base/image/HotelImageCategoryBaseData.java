/*
 * Holds one media entry of an image category: image and video URLs, media type, subtitle, category
 * code, event type and link data. ImageCategoryResult reads imageUrl straight from the field when
 * it builds its display list. HotemImageCategoryBase.toChimelongCompanyBannerEntity reads the same
 * value through getImageUrl.
 */
package com.zenlator.changlong.entity.company.base.image;

public class HotelImageCategoryBaseData {

    String categoryCode;
    String eventType;
    String imageUrl;
    /**
     * A single ImageLinkData, whereas ImageEventDataList keeps a list of them.
     */
    ImageLinkData linkData;
    String mediaType;
    String subtitle;
    String videoUrl;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getEventType() {
        return eventType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageLinkData getLinkData() {
        return linkData;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkData(ImageLinkData linkData) {
        this.linkData = linkData;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
