/*
 * Describes one photo of an animal with its name, image URL, introduction and a list of audio
 * entries. It is the middle level between ChimelongAnimalDetail and ChimelongAudioEntity.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongMapAnimalPhotoEntity extends BaseEntity {
    private String name;
    private String img_url;
    private String introduce;
    /**
     * A list, so one photo can have zero, one or many audio entries; null when absent.
     */
    private List<ChimelongAudioEntity> audio;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<ChimelongAudioEntity> getAudio() {
        return audio;
    }

    public void setAudio(List<ChimelongAudioEntity> audio) {
        this.audio = audio;
    }
}
