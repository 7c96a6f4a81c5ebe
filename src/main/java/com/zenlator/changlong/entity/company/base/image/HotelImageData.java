/*
 * Pairs an imageUrl string with a subtitle string; unlike ResidentsMember, it does not extend
 * BaseEntity.
 */
package com.zenlator.changlong.entity.company.base.image;

public class HotelImageData {
    private String imageUrl;
    private String subtitle;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
