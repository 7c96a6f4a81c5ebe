/*
 * Holds an image URL, a LinkData target and a VIP-only visibility flag, all plain properties with
 * no logic of their own.
 */
package com.zenlator.changlong.entity.my;

import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.entity.BaseEntity;

public class CLMyselfAdWrapper extends BaseEntity {
    private String imageUrl;
    private LinkData linkData;
    /**
     * A primitive boolean, so it is false until set; its getter uses the is- prefix used for
     * booleans.
     */
    private boolean onlyVipVisible;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public LinkData getLinkData() {
        return this.linkData;
    }

    public boolean isOnlyVipVisible() {
        return this.onlyVipVisible;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setOnlyVipVisible(boolean onlyVipVisible) {
        this.onlyVipVisible = onlyVipVisible;
    }
}
