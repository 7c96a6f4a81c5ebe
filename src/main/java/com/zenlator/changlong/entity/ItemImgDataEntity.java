package com.zenlator.changlong.entity;

/**
 * A picked image or video of the feedback form (type 1 image, 2 video); add marks the add button.
 */
public class ItemImgDataEntity extends BaseEntity {
    private int type;
    private String imgUrl;
    private String videoUrl;
    private boolean add;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
