/*
 * Stores one room category's code, name, summary, tags, rank and selection flag, with no logic of
 * its own.
 */
package com.zenlator.changlong.entity.company.hotel.room;

import java.util.List;

/**
 * A room category of a hotel product; rankNo orders them, selected is the chosen tab.
 */
public class RoomCategory {
    private String categoryCode;
    private String categoryName;
    private String summary;
    /**
     * A single String, unlike tags below, which is a list; nothing here converts one into the
     * other.
     */
    private String bubbleTags;
    /**
     * Defaults to 0 until set, so categories that are never set all share rank 0.
     */
    private int rankNo;
    /**
     * Null until set; getTags returns this same list, so a caller's changes to it show up in this
     * object.
     */
    private List<String> tags;
    /**
     * Defaults to false; only setSelected changes it, and nothing here clears the flag on other
     * categories.
     */
    private boolean selected;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBubbleTags() {
        return bubbleTags;
    }

    public void setBubbleTags(String bubbleTags) {
        this.bubbleTags = bubbleTags;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
