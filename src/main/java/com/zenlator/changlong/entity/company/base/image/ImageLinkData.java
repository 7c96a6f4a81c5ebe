/*
 * Holds one link entry: a channel, link content and link type. ImageEventDataList.jumpToLinkData
 * matches channel against APP and parses linkContent as JSON; it does not read linkType.
 */
package com.zenlator.changlong.entity.company.base.image;

public class ImageLinkData {

    String channel;
    String linkContent;
    String linkType;

    public String getChannel() {
        return channel;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
