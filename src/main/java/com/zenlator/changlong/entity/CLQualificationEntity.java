/*
 * Describes one editable member field for a form: what identifies it (type, key, name), its
 * current values, display texts and how many edits remain.
 */
package com.zenlator.changlong.entity;

/**
 * One editable member field with the number of changes left (times).
 */
public class CLQualificationEntity extends BaseEntity {
    private String type;
    private String key;
    private String name;
    private String value;
    /**
     * Stored apart from value and never combined with it in this class.
     */
    private String value_two;
    private String title;
    private String desc;
    /**
     * Together with title, desc and tips, these are display strings only; nothing in the class
     * checks them or links them.
     */
    private String holder;
    private String tips;
    /**
     * A plain int with no bound check, so it reads 0 when unset and a negative value is stored as
     * given. Any decision on whether an edit is allowed reads it directly.
     */
    private int times;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue_two() {
        return value_two;
    }

    public void setValue_two(String value_two) {
        this.value_two = value_two;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
