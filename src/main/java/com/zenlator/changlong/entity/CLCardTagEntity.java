/*
 * Pairs a short tag text with a longer description, both nullable strings;
 * ChimelongOrderConfirmationWapper uses this type for its card_tag field.
 */
package com.zenlator.changlong.entity;

public class CLCardTagEntity extends BaseEntity {
    private String tag;
    private String description;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
