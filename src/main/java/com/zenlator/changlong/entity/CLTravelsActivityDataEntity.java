/*
 * Couples a channel string with a LinkData target, both held by reference. It has the same two
 * fields as ChannelLinkListDTO but extends BaseEntity.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.LinkData;

public class CLTravelsActivityDataEntity extends BaseEntity {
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
