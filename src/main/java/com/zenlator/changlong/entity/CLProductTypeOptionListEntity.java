/*
 * Holds one entry of a product-type option list: code, key and display name, plus two int flags.
 * Each accessor reads or writes one field, and nothing is checked.
 */
package com.zenlator.changlong.entity;

public class CLProductTypeOptionListEntity extends BaseEntity {
    private String code;
    private int is_disable;//是否是不可选的
    private int is_select;//是否是选中的
    private String key;
    private String name;

    public String getCode() {
        return code;
    }

    public int getIs_disable() {
        return is_disable;
    }

    public int getIs_select() {
        return is_select;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * An option never given these flags reads 0 for both, since int fields default to zero.
     */
    public void setIs_disable(int is_disable) {
        this.is_disable = is_disable;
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
