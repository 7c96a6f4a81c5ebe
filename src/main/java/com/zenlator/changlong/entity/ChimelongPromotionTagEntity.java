/*
 * Holds a tag's name, integer type and optional content. An instance is built through one of the
 * filling constructors, or empty and then filled by setters.
 */
package com.zenlator.changlong.entity;

public class ChimelongPromotionTagEntity extends BaseEntity {
    private String tag_name;
    private int tag_type;
    private String tag_content;

    /**
     * Leaves tag_content null. Use the three-argument constructor or setTag_content when content
     * is needed.
     */
    public ChimelongPromotionTagEntity(String tag_name, int tag_type) {
        this.tag_name = tag_name;
        this.tag_type = tag_type;
    }

    public ChimelongPromotionTagEntity(String tag_name, int tag_type, String tag_content) {
        this.tag_name = tag_name;
        this.tag_type = tag_type;
        this.tag_content = tag_content;
    }

    /**
     * The no-arg form leaves both Strings null and tag_type at 0.
     */
    public ChimelongPromotionTagEntity() {
    }

    public String getTag_content() {
        return tag_content;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
