/*
 * Holds one option entry with a code, a key and a display name, plus an is_select marker.
 */
package com.zenlator.changlong.entity;

public class CLCompanyListEntity extends BaseEntity {
    private String code;
    /**
     * is_select is an int, unlike the boolean of the same name in CLCompanyWrapper, and it reads 0
     * until set.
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
