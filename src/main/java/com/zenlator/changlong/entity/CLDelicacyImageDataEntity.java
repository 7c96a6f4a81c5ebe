/*
 * Carousel image item for dining pages. It adds an image URL and start and end time strings to the
 * event type and link data inherited from ImageEventDataList.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.base.image.ImageEventDataList;

public class CLDelicacyImageDataEntity extends ImageEventDataList {

    private String endTime;

    private String imageUrl;

    private String startTime;

    /**
     * Prints eventType and linkData through the parent's getters, plus imageUrl. startTime and
     * endTime are left out of the text.
     */
    @Override
    public String toString() {
        return "CLDelicacyImageDataWrapper{" +
                "eventType='" + getEventType() + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", linkData=" + getLinkData() +
                '}';
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
