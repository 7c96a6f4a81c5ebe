/*
 * Describes one sort choice by code, key and name, with is_select as an int flag for whether it is
 * chosen.
 */
package com.zenlator.changlong.entity;

public class CLPointSortOptionListEntity extends BaseEntity {
    private String code;
    /**
     * As an int, is_select reads 0 until it is set, and nothing limits it to 0 or 1.
     */
    private int is_select;
    private String key;
    private String name;

    public String getCode() {
        return this.code;
    }

    public int getIs_select() {
        return this.is_select;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setIs_select(int i) {
        this.is_select = i;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setName(String str) {
        this.name = str;
    }
}
