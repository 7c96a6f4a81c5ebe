/*
 * Groups a background image with two lists of ScenicChildEntity, list and rec, as a plain
 * container. The setters store the given lists by reference, and the getters return them
 * unchanged, null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ScenicChildWrapper {
    private String back_ground_image;
    private List<ScenicChildEntity> list;

    public String getBack_ground_image() {
        return back_ground_image;
    }

    public void setBack_ground_image(String back_ground_image) {
        this.back_ground_image = back_ground_image;
    }

    public List<ScenicChildEntity> getList() {
        return list;
    }

    public void setList(List<ScenicChildEntity> list) {
        this.list = list;
    }

    private List<ScenicChildEntity> rec;

    public List<ScenicChildEntity> getRec() {
        return rec;
    }

    public void setRec(List<ScenicChildEntity> rec) {
        this.rec = rec;
    }
}
