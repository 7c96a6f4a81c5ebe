/*
 * Holds a person's first name, last name and mobile as three separate strings; nothing joins or
 * splits the name, so each part is set on its own and stays null until set.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class CLCreateOrderAccompanying extends BaseEntity {
    private String firstName;
    private String lastName;
    private String mobile;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
