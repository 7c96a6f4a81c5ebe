/*
 * Describes one point-value range choice: a display name, minimum and maximum bounds kept as
 * Strings, and an int is_select flag that reads 0 until set.
 */
package com.zenlator.changlong.entity;

public class CLPointValOptionListEntity extends BaseEntity {
    private int is_select;
    private String name;
    /**
     * The bounds are plain text that is never parsed or ordered here. A caller comparing a value
     * against them must convert both first.
     */
    private String point_value_max;
    private String point_value_min;

    public int getIs_select() {
        return this.is_select;
    }

    public String getName() {
        return this.name;
    }

    public String getPoint_value_max() {
        return this.point_value_max;
    }

    public String getPoint_value_min() {
        return this.point_value_min;
    }

    public void setIs_select(int i) {
        this.is_select = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPoint_value_max(String str) {
        this.point_value_max = str;
    }

    public void setPoint_value_min(String str) {
        this.point_value_min = str;
    }
}
