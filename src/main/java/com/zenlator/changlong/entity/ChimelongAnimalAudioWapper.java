/*
 * Groups a list of ChimelongAnimalAudioEntity items under one title string; the list is stored by
 * reference and is null if never set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongAnimalAudioWapper extends BaseEntity {
    private List<ChimelongAnimalAudioEntity> list;
    private String title; // 主标题
    public List<ChimelongAnimalAudioEntity> getList() {
        return list;
    }
    public String getTitle() {
        return title;
    }
    public void setList(List<ChimelongAnimalAudioEntity> list) {
        this.list = list;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
