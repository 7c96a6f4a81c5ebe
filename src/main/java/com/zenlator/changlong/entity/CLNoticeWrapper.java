/*
 * Pairs a list of CLNoticeEntity items with a title image string. The list reference is stored as
 * given and stays null until setList runs.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLNoticeWrapper extends BaseEntity {
    private List<CLNoticeEntity> list;
    private String title_img;

    public List<CLNoticeEntity> getList() {
        return list;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setList(List<CLNoticeEntity> list) {
        this.list = list;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }
}
