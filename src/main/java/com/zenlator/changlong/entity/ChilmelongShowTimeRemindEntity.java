/*
 * Holds one show reminder as a plain bean that the xUtils database layer can store, with id as the
 * row key and selected kept in memory only. Callers fill it through the setters and read it back
 * through the getters; no method computes or checks anything, so any field stays null until set.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * 功能 演出提醒实体
 */
public class ChilmelongShowTimeRemindEntity extends BaseEntity {
    private String date;
    private Long createTime;
    @Id
    private String id;
    private String name;
    private String position_id;
    private String remindTime;
    private String remindTitle;
    @Transient
    private boolean selected;
    /**
     * Boxed Long, like createTime, so it can be null, and unboxing it straight to a long then
     * throws a NullPointerException.
     */
    private Long showTime;
    private String showTimeLabel;

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getDate() {
        return this.date;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPosition_id() {
        return this.position_id;
    }

    public String getRemindTime() {
        return this.remindTime;
    }

    public String getRemindTitle() {
        return this.remindTitle;
    }

    public Long getShowTime() {
        return this.showTime;
    }

    public String getShowTimeLabel() {
        return this.showTimeLabel;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowTime(Long showTime) {
        this.showTime = showTime;
    }

    public void setShowTimeLabel(String showTimeLabel) {
        this.showTimeLabel = showTimeLabel;
    }
}
