/*
 * Holds a link type and a list of link contents for a company banner, with plain getters and
 * setters.
 */
package com.zenlator.changlong.entity.company.base.image;

import java.util.ArrayList;

public class CompanyBannerLinkData {

    /**
     * Declared as ArrayList, so the getter and setter take and return that concrete type.
     */
    ArrayList<CompanyBannerLinkContent> linkContent;
    String linkType;

    public ArrayList<CompanyBannerLinkContent> getLinkContent() {
        return linkContent;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkContent(ArrayList<CompanyBannerLinkContent> linkContent) {
        this.linkContent = linkContent;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
