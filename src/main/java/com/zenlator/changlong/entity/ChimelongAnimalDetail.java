/*
 * Gathers what a detail view of one map point needs: type and title, body content, coordinates as
 * strings, a list of photo entries and three VR text fields. Each photo entry holds its own list
 * of audio entries, so the data forms a three-level tree: detail, then photos, then audio.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongAnimalDetail extends BaseEntity {
    private String type;
    private String title;
    private String content;
    /**
     * The coordinates are strings, so they must be parsed before numeric use, e.g.
     * Double.parseDouble("23.0"); a null value makes that throw NullPointerException and a blank
     * one NumberFormatException.
     */
    private String latitude;
    private String longitude;
    /**
     * Null when absent; the getter returns the stored list itself.
     */
    private List<ChimelongMapAnimalPhotoEntity> photos;
    private String vr_img;
    private String vr_product_title;
    private String vr_play_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<ChimelongMapAnimalPhotoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<ChimelongMapAnimalPhotoEntity> photos) {
        this.photos = photos;
    }

    public String getVr_img() {
        return vr_img;
    }

    public void setVr_img(String vr_img) {
        this.vr_img = vr_img;
    }

    public String getVr_product_title() {
        return vr_product_title;
    }

    public void setVr_product_title(String vr_product_title) {
        this.vr_product_title = vr_product_title;
    }

    public String getVr_play_time() {
        return vr_play_time;
    }

    public void setVr_play_time(String vr_play_time) {
        this.vr_play_time = vr_play_time;
    }
}
