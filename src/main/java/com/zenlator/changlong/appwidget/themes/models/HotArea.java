/*
 * Describes one tappable region and the link it opens. A region is either whole, covering the
 * view, or placed by a percentage position; ComplexContentCategoryTheme.addHotEventsToView copies
 * the regions, attaches a shared HotAreaCallback to each copy and fires that callback when a touch
 * release selects the region.
 */
package com.zenlator.changlong.appwidget.themes.models;

import com.zenlator.changlong.entity.ChannelBaseLinkDataEntity;

public class HotArea extends ThemeLinkItem {
    String anchor;
    /**
     * When set, the channel dispatch path uses this instead of linkData.
     */
    private ChannelBaseLinkDataEntity channelBaseLinkData;
    String color;
    HotAreaCallback hotAreaCallback;
    /**
     * When true, the position is not consulted and the region matches any release on the view.
     */
    boolean isWhole;
    LinkData linkData;
    Position position;
    String uuid;

    /**
     * Receives the selected copy made during binding, not the source object.
     */
    public interface HotAreaCallback {
        void onTriggered(HotArea hotArea);
    }

    public String getAnchor() {
        return anchor;
    }

    public ChannelBaseLinkDataEntity getChannelBaseLinkData() {
        return channelBaseLinkData;
    }

    public String getColor() {
        return color;
    }

    public HotAreaCallback getHotAreaCallback() {
        return hotAreaCallback;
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

    public boolean isWhole() {
        return this.isWhole;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setChannelBaseLinkData(ChannelBaseLinkDataEntity channelBaseLinkData) {
        this.channelBaseLinkData = channelBaseLinkData;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHotAreaCallback(HotAreaCallback hotAreaCallback) {
        this.hotAreaCallback = hotAreaCallback;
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

    public void setWhole(boolean isWhole) {
        this.isWhole = isWhole;
    }
}
