/*
 * Records one child's traveller details and a price_id string; every field is set and read
 * directly, with no validation.
 */
package com.zenlator.changlong.entity;

/**
 * A child traveller: name, birthday and height in cm, numbered by index from 1.
 */
public class ChimelongAnimalChildEntity extends BaseEntity {
    private int index;
    private String price_id;
    private String name;
    /**
     * Plain text with no format check, so any parsing or age calculation happens where it is read.
     */
    private String birthday;
    /**
     * An int, so an unset height reads as 0 cm rather than as missing.
     */
    private int height;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
