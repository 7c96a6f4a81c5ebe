/*
 * Pairs a menu title with a type string; both are nullable and unchecked.
 */
package com.zenlator.changlong.entity;

public class ChimelongCompanyMenuEntity extends BaseEntity {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
