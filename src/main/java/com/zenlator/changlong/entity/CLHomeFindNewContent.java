/*
 * Models a content block made of a banner list plus a single image, event area, link data and hot
 * areas. Each BannerBean in dataList repeats the image, event-area, link and hot-area fields for
 * its own item, and adds video, colour, autoplay and original-size fields. Every member is a plain
 * getter or setter with no checks, so unset fields read back as null. List getters hand out the
 * stored list itself, so a caller that changes it changes this object.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.HotArea;
import com.zenlator.changlong.appwidget.themes.models.LinkData;

import java.io.Serializable;
import java.util.List;

public class CLHomeFindNewContent extends BaseEntity{
    private List<BannerBean> dataList;
    private String imageUrl;
    private String eventArea;
    private LinkData linkData;
    /**
     * Typed as List<Object>, unlike BannerBean's List<HotArea>, so elements read from here carry
     * no static type and must be checked or cast before use as HotArea.
     */
    private List<Object> hotArea;

    public List<BannerBean> getDataList() {
        return dataList;
    }

    public String getEventArea() {
        return eventArea;
    }

    public List<Object> getHotArea() {
        return hotArea;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public LinkData getLinkData() {
        return linkData;
    }

    public void setDataList(List<BannerBean> dataList) {
        this.dataList = dataList;
    }

    public void setEventArea(String eventArea) {
        this.eventArea = eventArea;
    }

    public void setHotArea(List<Object> hotArea) {
        this.hotArea = hotArea;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    @Override
    public String toString() {
        return "CLHomeFindNewContent{" +
                "dataList=" + dataList +
                ", imageUrl='" + imageUrl + '\'' +
                ", eventArea='" + eventArea + '\'' +
                ", linkData=" + linkData +
                ", hotArea=" + hotArea +
                '}';
    }

    /**
     * Static, so a BannerBean can be built without an enclosing CLHomeFindNewContent. Implementing
     * Serializable lets it go through Java serialization, which also requires the LinkData and
     * HotArea objects it holds to be serializable, or writing fails with NotSerializableException.
     */
    public static class BannerBean implements Serializable{
        private String uuid;
        private String imageUrl;
        private String videoUrl;
        /**
         * Boxed Boolean, so a missing value stays null instead of false; isAutoPlay returns it
         * boxed, and using the result directly in an if throws NullPointerException when it is
         * null.
         */
        private Boolean autoPlay;
        private String bgColor;
        private String eventArea;
        private LinkData linkData;
        private List<HotArea> hotArea;
        private String color;
        /**
         * Width and height are boxed Integers, so either may be null; arithmetic on them, such as
         * a height-to-width ratio, unboxes and throws NullPointerException unless both were set.
         */
        private Integer originImageWidth;
        private Integer originImageHeight;

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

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

        public Integer getOriginImageHeight() {
            return originImageHeight;
        }

        public Integer getOriginImageWidth() {
            return originImageWidth;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public Boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(Boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setColor(String color) {
            this.color = color;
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

        public void setOriginImageHeight(Integer originImageHeight) {
            this.originImageHeight = originImageHeight;
        }

        public void setOriginImageWidth(Integer originImageWidth) {
            this.originImageWidth = originImageWidth;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Prints autoPlay last although it is declared fourth; strings are quoted, while linkData
         * and hotArea print through their own toString.
         */
        @Override
        public String toString() {
            return "BannerBean{" +
                    "uuid='" + uuid + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    ", eventArea='" + eventArea + '\'' +
                    ", linkData=" + linkData +
                    ", hotArea=" + hotArea +
                    ", color='" + color + '\'' +
                    ", originImageWidth=" + originImageWidth +
                    ", originImageHeight=" + originImageHeight +
                    ", autoPlay=" + autoPlay +
                    '}';
        }
    }

}
