/*
 * Holds five default-state bottom bar icons as separate numbered fields, icon1 to icon5, each a
 * CLHomeBottomDefaultIconEntity. Because the slots are fields and not a list, code that picks an
 * icon by position has to map the number to the matching getter by hand, for example position 3 to
 * getHome_bottom_default_icon3. CLBottomSelectIconEntity repeats this five-slot layout with
 * selected-state entries, so adding a slot here also means adding one there to keep the two in
 * step.
 */
package com.zenlator.changlong.entity;

public class CLBottomDefaultIconEntity extends BaseEntity {
    /**
     * Slot numbers start at 1, not 0, and each slot stays null until its setter runs.
     */
    private CLHomeBottomDefaultIconEntity home_bottom_default_icon1;
    private CLHomeBottomDefaultIconEntity home_bottom_default_icon2;
    private CLHomeBottomDefaultIconEntity home_bottom_default_icon3;
    private CLHomeBottomDefaultIconEntity home_bottom_default_icon4;
    private CLHomeBottomDefaultIconEntity home_bottom_default_icon5;

    public CLHomeBottomDefaultIconEntity getHome_bottom_default_icon1() {
        return this.home_bottom_default_icon1;
    }

    public CLHomeBottomDefaultIconEntity getHome_bottom_default_icon2() {
        return this.home_bottom_default_icon2;
    }

    public CLHomeBottomDefaultIconEntity getHome_bottom_default_icon3() {
        return this.home_bottom_default_icon3;
    }

    public CLHomeBottomDefaultIconEntity getHome_bottom_default_icon4() {
        return this.home_bottom_default_icon4;
    }

    public CLHomeBottomDefaultIconEntity getHome_bottom_default_icon5() {
        return this.home_bottom_default_icon5;
    }

    public void setHome_bottom_default_icon1(CLHomeBottomDefaultIconEntity home_bottom_default_icon1) {
        this.home_bottom_default_icon1 = home_bottom_default_icon1;
    }

    public void setHome_bottom_default_icon2(CLHomeBottomDefaultIconEntity home_bottom_default_icon2) {
        this.home_bottom_default_icon2 = home_bottom_default_icon2;
    }

    public void setHome_bottom_default_icon3(CLHomeBottomDefaultIconEntity home_bottom_default_icon3) {
        this.home_bottom_default_icon3 = home_bottom_default_icon3;
    }

    public void setHome_bottom_default_icon4(CLHomeBottomDefaultIconEntity home_bottom_default_icon4) {
        this.home_bottom_default_icon4 = home_bottom_default_icon4;
    }

    public void setHome_bottom_default_icon5(CLHomeBottomDefaultIconEntity home_bottom_default_icon5) {
        this.home_bottom_default_icon5 = home_bottom_default_icon5;
    }
}
