/*
 * Pairs an animal's name and image with its audio reference string, plus the playing flag of its
 * list row.
 */
package com.zenlator.changlong.entity;

/**
 * An animal audio guide; play is the playing state of its row.
 */
public class ChimelongAnimalAudioEntity extends BaseEntity {
    private String name;
    private String img_url;
    private String audio;
    /**
     * Defaults to false. Setting it on one item leaves the others unchanged, so making only one
     * row play means clearing the rest.
     */
    private boolean play;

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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
