/*
 * Extends ImageEventDataList with the media details of one displayed entry: URLs, size, subtitle,
 * an image id and a played flag. It inherits the link list and jumpToLinkData. ImageCategoryResult
 * builds these objects filling only imageUrl and clearing the link list. A list of them is what
 * CLBaseCompanyWrapperNew passes on as the banner.
 */
package com.zenlator.changlong.entity.company.base.image;

import android.content.Context;

public class HotelImageEventDataList extends ImageEventDataList {

    boolean alreadyPlayed;
    String categoryCode;
    float imageHeight;
    String imageUrl;
    float imageWith;
    String mediaType;
    String subtitle;
    String videoUrl;
    /**
     * Capitalised field name; getImageId and setImageId wrap it.
     */
    String ImageId;

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Reads and writes the eventType field declared in ImageEventDataList, reachable here because
     * both classes share a package. These overrides behave like the inherited accessors.
     */
    @Override
    public String getEventType() {
        return eventType;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public String getImageId() {
        return ImageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getImageWith() {
        return imageWith;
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

    public boolean isAlreadyPlayed() {
        return alreadyPlayed;
    }

    public void setAlreadyPlayed(boolean alreadyPlayed) {
        this.alreadyPlayed = alreadyPlayed;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWith(float imageWith) {
        this.imageWith = imageWith;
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

    public void updateImageSize(Context context){
    }
}
