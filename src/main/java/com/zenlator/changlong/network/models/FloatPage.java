/*
 * Serializable model for one floating page: an image URL, the LinkData attached to it, and a flag
 * for whether dragging is supported.
 */
package com.zenlator.changlong.network.models;

import com.zenlator.changlong.appwidget.themes.models.LinkData;

import java.io.Serializable;

public class FloatPage implements Serializable {
    String imageUrl;

    LinkData linkData;

    /**
     * A primitive boolean, so it reads false until setSupportDrag is called.
     */
    boolean supportDrag;


    public String getImageUrl() {
        return imageUrl;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public boolean isSupportDrag() {
        return supportDrag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setSupportDrag(boolean supportDrag) {
        this.supportDrag = supportDrag;
    }

}
