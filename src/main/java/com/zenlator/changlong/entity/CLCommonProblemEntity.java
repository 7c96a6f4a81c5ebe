/*
 * Describes one common-problem category by numeric id, image URL and type name, with plain getters
 * and setters.
 */
package com.zenlator.changlong.entity;

/**
 * A common-problem category; id -3 marks the feedback entry added after the categories.
 */
public class CLCommonProblemEntity extends BaseEntity {
    /**
     * Defaults to 0 when unset, so an entry only carries -3 after an explicit setId call.
     */
    private int id;
    private String img_url;
    private String type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
