/*
 * Pairs a channel string with a LinkData target. ChannelBaseLinkDataEntity reads the channel to
 * pick APP entries and passes their LinkData to LinkRouter.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.LinkData;

public class ChannelLinkListDTO {

    private String channel;
    private LinkData linkData;

    public String getChannel() {
        return channel;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }
}
