/*
 * Holds one imageUrl string with a getter and setter; it is null until set.
 */
package com.zenlator.changlong.entity.raiders;

import com.zenlator.changlong.entity.BaseEntity;

public class CLDigitalMapDetailEntity extends BaseEntity {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
