/*
 * Describes one popup advert: an image, a link with its event type, a countdown with a skip label,
 * a resolution and a full-screen flag. The getters and setters keep values unchanged, and toString
 * prints them on one line.
 */
package com.zenlator.changlong.entity;

public class ChimelongADNewEntity extends BaseEntity {
    /**
     * Boxed Integer, so it is null when not set and must be checked before unboxing to an int.
     */
    private Integer countDownSeconds;
    private String countDownSkipTitle;
    private String eventType;
    /**
     * Boxed Boolean that can be null, true or false, so a plain if on getIsFullScreen throws when
     * it is null.
     */
    private Boolean isFullScreen;
    private String linkContent;
    private String popupImage;
    private String resolution;

    public Integer getCountDownSeconds() {
        return this.countDownSeconds;
    }

    public String getCountDownSkipTitle() {
        return this.countDownSkipTitle;
    }

    public String getEventType() {
        return this.eventType;
    }

    public Boolean getIsFullScreen() {
        return this.isFullScreen;
    }

    public String getLinkContent() {
        return this.linkContent;
    }

    public String getPopupImage() {
        return this.popupImage;
    }

    public String getResolution() {
        return this.resolution;
    }

    public void setCountDownSeconds(Integer countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public void setCountDownSkipTitle(String countDownSkipTitle) {
        this.countDownSkipTitle = countDownSkipTitle;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setIsFullScreen(Boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        // Values are joined by string concatenation, so null fields print as the word null;
        // isFullScreen is not part of the output.
        return "ChimelongADNewEntity{countDownSeconds=" + this.countDownSeconds + ", countDownSkipTitle='" + this.countDownSkipTitle + '\'' + ", eventType='" + this.eventType + '\'' + ", linkContent='" + this.linkContent + '\'' + ", popupImage='" + this.popupImage + '\'' + ", resolution='" + this.resolution + '\'' + '}';
    }
}
