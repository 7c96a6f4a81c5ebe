/*
 * Holds one travel item for a list: a string id, title, image, date text and two lists of tag
 * strings.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTravelEntity extends BaseEntity {
    private String id;
    private String title;
    private String img;
    /**
     * Kept as text, so this class does no date parsing or time zone handling.
     */
    private String date;
    /**
     * Both tag lists are handed out as the stored references and may be null when absent, so check
     * before iterating.
     */
    private List<String> tag;
    private List<String> special_tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getSpecial_tag() {
        return special_tag;
    }

    public void setSpecial_tag(List<String> special_tag) {
        this.special_tag = special_tag;
    }
}
