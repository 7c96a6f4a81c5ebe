/*
 * Groups the bottom bar settings into three nested parts: the background pair in CLBottomBgEntity,
 * five default icons in CLBottomDefaultIconEntity and five selected icons in
 * CLBottomSelectIconEntity. A caller reaches one icon through two getters, such as
 * getBottom_select_icon().getHome_bottom_select_icon3(). None of the fields has a default, so each
 * level can be null and needs a check before the next call.
 */
package com.zenlator.changlong.entity;

public class CLBottomConfigEntity extends BaseEntity {
    private CLBottomBgEntity bottom_bg;
    private CLBottomDefaultIconEntity bottom_default_icon;
    private CLBottomSelectIconEntity bottom_select_icon;

    public CLBottomBgEntity getBottom_bg() {
        return this.bottom_bg;
    }

    public CLBottomDefaultIconEntity getBottom_default_icon() {
        return this.bottom_default_icon;
    }

    public CLBottomSelectIconEntity getBottom_select_icon() {
        return this.bottom_select_icon;
    }

    public void setBottom_bg(CLBottomBgEntity bottom_bg) {
        this.bottom_bg = bottom_bg;
    }

    public void setBottom_default_icon(CLBottomDefaultIconEntity bottom_default_icon) {
        this.bottom_default_icon = bottom_default_icon;
    }

    public void setBottom_select_icon(CLBottomSelectIconEntity bottom_select_icon) {
        this.bottom_select_icon = bottom_select_icon;
    }
}
