/*
 * Holds the selected-state versions of the five bottom bar icons, one CLHomeBottomSelectIconEntity
 * per numbered field from icon1 to icon5. It is reached from CLBottomConfigEntity through
 * bottom_select_icon. Its numbering matches CLBottomDefaultIconEntity, so code that pairs a
 * default icon with a selected one uses the same slot number on both sides.
 */
package com.zenlator.changlong.entity;

public class CLBottomSelectIconEntity extends BaseEntity {
    /**
     * No slot has a default, so any slot left out of the data stays null and must be checked
     * before its getter's result is used.
     */
    private CLHomeBottomSelectIconEntity home_bottom_select_icon1;
    private CLHomeBottomSelectIconEntity home_bottom_select_icon2;
    private CLHomeBottomSelectIconEntity home_bottom_select_icon3;
    private CLHomeBottomSelectIconEntity home_bottom_select_icon4;
    private CLHomeBottomSelectIconEntity home_bottom_select_icon5;

    public CLHomeBottomSelectIconEntity getHome_bottom_select_icon1() {
        return this.home_bottom_select_icon1;
    }

    public CLHomeBottomSelectIconEntity getHome_bottom_select_icon2() {
        return this.home_bottom_select_icon2;
    }

    public CLHomeBottomSelectIconEntity getHome_bottom_select_icon3() {
        return this.home_bottom_select_icon3;
    }

    public CLHomeBottomSelectIconEntity getHome_bottom_select_icon4() {
        return this.home_bottom_select_icon4;
    }

    public CLHomeBottomSelectIconEntity getHome_bottom_select_icon5() {
        return this.home_bottom_select_icon5;
    }

    public void setHome_bottom_select_icon1(CLHomeBottomSelectIconEntity home_bottom_select_icon1) {
        this.home_bottom_select_icon1 = home_bottom_select_icon1;
    }

    public void setHome_bottom_select_icon2(CLHomeBottomSelectIconEntity home_bottom_select_icon2) {
        this.home_bottom_select_icon2 = home_bottom_select_icon2;
    }

    public void setHome_bottom_select_icon3(CLHomeBottomSelectIconEntity home_bottom_select_icon3) {
        this.home_bottom_select_icon3 = home_bottom_select_icon3;
    }

    public void setHome_bottom_select_icon4(CLHomeBottomSelectIconEntity home_bottom_select_icon4) {
        this.home_bottom_select_icon4 = home_bottom_select_icon4;
    }

    public void setHome_bottom_select_icon5(CLHomeBottomSelectIconEntity home_bottom_select_icon5) {
        this.home_bottom_select_icon5 = home_bottom_select_icon5;
    }
}
