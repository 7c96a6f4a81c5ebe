/*
 * Holds one member-profile item as a code, a text value and two int flags. The accessors set and
 * read these with no checks, so each field stays null or 0 until its setter runs.
 */
package com.zenlator.changlong.entity;

/**
 * 用户信息实体类
 */
public class ChimelongMemberInformationEntity extends BaseEntity {

    private String code;  
    private String value;
    /**
     * The flags are ints rather than booleans and default to 0, so callers compare them as
     * numbers.
     */
    private int is_must;  
    private int is_lock;

    public String getCode() {
        return code;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_must() {
        return is_must;
    }
    
    public String getValue() {
        return value;
    }   

    public void setCode(String code) {
        this.code = code;
    }   

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
