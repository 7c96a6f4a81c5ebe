/*
 * Describes one banner item: an image URL, a video URL, an autoplay flag, an event area string,
 * link data and a list of hot areas, with plain accessors and no logic.
 */
package com.zenlator.changlong.entity.raiders;

import com.zenlator.changlong.appwidget.themes.models.HotArea;
import com.zenlator.changlong.appwidget.themes.models.LinkData;

import java.util.List;

public class CLRaiderBannerEntity {

    /**
     * Primitive, so autoplay is false until setAutoPlay is called.
     */
    private boolean autoPlay;
    private String eventArea;
    private String imageUrl;
    private LinkData linkData;
    private String videoUrl;
    /**
     * Held by reference: getHotArea returns the same list object that was set, or null if none
     * was.
     */
    private List<HotArea> hotArea;

    public String getEventArea() {
        return eventArea;
    }

    public List<HotArea> getHotArea() {
        return hotArea;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LinkData getLinkData() {
        return linkData;
    }


    public String getVideoUrl() {
        return videoUrl;
    }


    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setEventArea(String eventArea) {
        this.eventArea = eventArea;
    }

    public void setHotArea(List<HotArea> hotArea) {
        this.hotArea = hotArea;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }


    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
