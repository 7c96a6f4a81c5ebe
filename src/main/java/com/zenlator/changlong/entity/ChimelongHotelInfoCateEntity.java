/*
 * Pairs a title with an info text for one hotel information category; both stay null until set.
 */
package com.zenlator.changlong.entity;

public class ChimelongHotelInfoCateEntity extends BaseEntity {
    private String title;
    private String info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
