/*
 * Wraps a single audio URL string; ChimelongMapAnimalPhotoEntity keeps a list of these.
 */
package com.zenlator.changlong.entity;

public class ChimelongAudioEntity extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
