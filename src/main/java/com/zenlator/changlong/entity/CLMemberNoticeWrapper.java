/*
 * Wraps a titled list of CLMemberNoticeEntity items together with an alert string.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLMemberNoticeWrapper extends BaseEntity {
    private String alert;
    private List<CLMemberNoticeEntity> list;
    private String title;

    public String getAlert() {
        return alert;
    }

    public List<CLMemberNoticeEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setList(List<CLMemberNoticeEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Concatenating list calls the list's toString, which for standard List implementations
        // prints each element through CLMemberNoticeEntity.toString. A null list prints as null.
        return "CLMemberNoticeWrapper{" +
                "title='" + title + '\'' +
                ", alert='" + alert + '\'' +
                ", list=" + list +
                '}';
    }
}
