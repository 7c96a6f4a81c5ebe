/*
 * Serializable data holder for one link entry: a jump URL, optional tracking metadata (event name,
 * a CN event name, one attribute name/value pair, and an enable flag), and a list of further
 * ThemeLinkItem children, so entries can nest into a tree. Fields are only read and written
 * through plain getters and setters, with no validation or defaults beyond Java's (null strings,
 * null list, false flag).
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.io.Serializable;
import java.util.List;

public class ThemeLinkItem implements Serializable {

    /**
     * Child entries of the same type; this list is what makes the structure recursive, and it
     * stays null until a setter assigns it.
     */
    private List<ThemeLinkItem> hmtThemeLinkItems;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * directly, not only through the accessors.
     */
    String jumpUrl;

    /**
     * 是否启动埋点
     */
    private boolean enableTrack;

    /**
     * Tracking attribute, value and event names are stored as given; they are read through the
     * getters, whatever enableTrack holds.
     */
    private String trackAttributeName;
    private String trackAttributeValue;
    private String trackEventName;
    private String trackEventNameCN;

    public List<ThemeLinkItem> getHmtThemeLinkItems() {
        return hmtThemeLinkItems;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTrackAttributeName() {
        return trackAttributeName;
    }

    public String getTrackAttributeValue() {
        return trackAttributeValue;
    }

    public String getTrackEventName() {
        return trackEventName;
    }

    public String getTrackEventNameCN() {
        return trackEventNameCN;
    }

    public boolean isEnableTrack() {
        return enableTrack;
    }

    public void setEnableTrack(boolean enableTrack) {
        this.enableTrack = enableTrack;
    }

    public void setHmtThemeLinkItems(List<ThemeLinkItem> hmtThemeLinkItems) {
        this.hmtThemeLinkItems = hmtThemeLinkItems;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTrackAttributeName(String trackAttributeName) {
        this.trackAttributeName = trackAttributeName;
    }

    public void setTrackAttributeValue(String trackAttributeValue) {
        this.trackAttributeValue = trackAttributeValue;
    }

    public void setTrackEventName(String trackEventName) {
        this.trackEventName = trackEventName;
    }

    public void setTrackEventNameCN(String trackEventNameCN) {
        this.trackEventNameCN = trackEventNameCN;
    }
}
