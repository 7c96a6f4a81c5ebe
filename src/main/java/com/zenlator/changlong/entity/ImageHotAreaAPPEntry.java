/*
 * Describes a tappable area on an image: a colour, a uuid, link data, a channel link string and a
 * Position from the widget theme models. The nested PositionDTO holds height, left, top and width,
 * each as an Integer with a Per suffix and a String with a Preview suffix. The outer class's
 * position field is typed Position, not PositionDTO, so the DTO is filled and read separately.
 * Both classes only store and return values.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.Position;

public class ImageHotAreaAPPEntry extends BaseEntity {
    /**
     * Kept as a plain string beside the typed linkData field; the two are set independently.
     */
    private String channelBaseLinkData;
    private String color;
    private LinkData linkData;
    private Position position;
    private String uuid;

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class PositionDTO {
        /**
         * Boxed Integer fields start as null, unlike int, so an absent value stays distinct from
         * 0.
         */
        private Integer heightPer;
        /**
         * The Preview strings are stored separately from the Integer values and are not derived
         * from them here.
         */
        private String heightPreview;
        private Integer leftPer;
        private String leftPreview;
        private Integer topPer;
        private String topPreview;
        private Integer widthPer;
        private String widthPreview;

        public Integer getHeightPer() {
            return heightPer;
        }

        public String getHeightPreview() {
            return heightPreview;
        }

        public Integer getLeftPer() {
            return leftPer;
        }

        public String getLeftPreview() {
            return leftPreview;
        }

        public Integer getTopPer() {
            return topPer;
        }

        public String getTopPreview() {
            return topPreview;
        }

        public Integer getWidthPer() {
            return widthPer;
        }

        public String getWidthPreview() {
            return widthPreview;
        }

        public void setHeightPer(Integer heightPer) {
            this.heightPer = heightPer;
        }

        public void setHeightPreview(String heightPreview) {
            this.heightPreview = heightPreview;
        }

        public void setLeftPer(Integer leftPer) {
            this.leftPer = leftPer;
        }

        public void setLeftPreview(String leftPreview) {
            this.leftPreview = leftPreview;
        }

        public void setTopPer(Integer topPer) {
            this.topPer = topPer;
        }

        public void setTopPreview(String topPreview) {
            this.topPreview = topPreview;
        }

        public void setWidthPer(Integer widthPer) {
            this.widthPer = widthPer;
        }

        public void setWidthPreview(String widthPreview) {
            this.widthPreview = widthPreview;
        }
    }

    public String getChannelBaseLinkData() {
        return channelBaseLinkData;
    }

    public String getColor() {
        return color;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public Position getPosition() {
        return position;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChannelBaseLinkData(String channelBaseLinkData) {
        this.channelBaseLinkData = channelBaseLinkData;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
