/*
 * Serializable model for one side bar entry: an image URL, a uuid string, the FloatLinkData behind
 * it, and a FloatBarType.
 */
package com.zenlator.changlong.network.models;

import java.io.Serializable;

public class FloatSideBarItem implements Serializable {

    public enum FloatBarType {
        FloatBarTypeItem,

        FloatBarTypeExtend,

        FloatBarTypeFold
    }

    FloatLinkData linkData;

    String imageUrl;

    /**
     * Starts as FloatBarTypeItem, so an entry whose type is never set reads as that value.
     * setType(null) replaces it with null, because setType does not check its argument.
     */
    FloatBarType type = FloatBarType.FloatBarTypeItem;

    String uuid;

    public String getImageUrl() {
        return imageUrl;
    }

    public FloatLinkData getLinkData() {
        return linkData;
    }

    public FloatBarType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkData(FloatLinkData linkData) {
        this.linkData = linkData;
    }

    public void setType(FloatBarType type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
