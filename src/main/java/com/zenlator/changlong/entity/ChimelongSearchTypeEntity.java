/*
 * Groups search results under one type, holding its code, display name and image with the list of
 * results for that type. All fields are set and read through plain accessors.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 结果类型的 搜索结果
 *
 */

public class ChimelongSearchTypeEntity extends BaseEntity {

    private String type;
    private String type_name;
    private String type_img;
    /**
     * Null until setList is called, and the getter returns the same list reference that was
     * stored.
     */
    private List<ChimelongSearchResultEntity> list;

    public List<ChimelongSearchResultEntity> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getType_img() {
        return type_img;
    }

    public String getType_name() {
        return type_name;
    }

    public void setList(List<ChimelongSearchResultEntity> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_img(String type_img) {
        this.type_img = type_img;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

}
