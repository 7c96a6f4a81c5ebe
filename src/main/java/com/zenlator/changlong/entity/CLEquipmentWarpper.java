/*
 * Titled list of equipment items. The getter returns the stored list reference, which is null
 * until setList is called.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLEquipmentWarpper extends BaseEntity {
    private List<CLEquipmentEntity> list;
    private String title;

    public List<CLEquipmentEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<CLEquipmentEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
