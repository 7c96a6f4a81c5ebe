/*
 * Pairs a display title with a phoneNumber string. Because the number is kept as text, leading
 * zeros and symbols survive unchanged.
 */
package com.zenlator.changlong.entity;

public class ChimelongTelphoneEntity extends BaseEntity {
    private String title;
    private String phoneNumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
