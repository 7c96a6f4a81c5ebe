/*
 * Describes one region tab with its title, code, position and whether it is selected, so the tab
 * bar's state is kept in data.
 */
package com.zenlator.changlong.entity;

/**
 * A region tab; value is its position and type its region code.
 */
public class CLRegionsEntity extends BaseEntity {
    private String title;
    private String type;
    private int value;
    /**
     * Defaults to false. Nothing here clears the other tabs, so keeping only one tab selected is
     * up to the caller.
     */
    private boolean is_select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
