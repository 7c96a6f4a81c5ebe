/*
 * Holds two background values for the home bottom area as plain strings, and is reached from
 * CLBottomConfigEntity through its bottom_bg field.
 */
package com.zenlator.changlong.entity;

public class CLBottomBgEntity extends BaseEntity {
    /**
     * Both strings stay null until set, and no default is filled in.
     */
    private String home_bottom_bg;
    private String home_bottom_bg_yx;

    public String getHome_bottom_bg() {
        return this.home_bottom_bg;
    }

    public String getHome_bottom_bg_yx() {
        return this.home_bottom_bg_yx;
    }

    public void setHome_bottom_bg(String home_bottom_bg) {
        this.home_bottom_bg = home_bottom_bg;
    }

    public void setHome_bottom_bg_yx(String home_bottom_bg_yx) {
        this.home_bottom_bg_yx = home_bottom_bg_yx;
    }
}
