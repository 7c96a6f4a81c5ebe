/*
 * Holds image references for a top bar in two variants, slide and static, plus a numeric key. Each
 * variant has background, cart and scan entries and an extra background whose name ends in _yx.
 * Unlike most of its sibling entities it does not extend BaseEntity. The xUtils Id annotation
 * marks _id as the key field for that library's database layer.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class CLTopConfigEntity {

    /**
     * _id is a primitive long, so a new instance reports 0 rather than null until set_id runs or
     * the database layer fills it.
     */
    @Id
    private long _id;

    private String home_top_slide_scan;
    private String home_top_slide_cart;
    private String home_top_slide_bg;

    /**
     * The _yx field sits beside home_top_slide_bg as a second background for the same slide state,
     * and this class does not choose between them. The same pairing holds for home_top_static_bg
     * and home_top_static_bg_yx.
     */
    private String home_top_slide_bg_yx;

    private String home_top_static_bg;
    private String home_top_static_bg_yx;
    private String home_top_static_cart;
    private String home_top_static_scan;




    public String getHome_top_slide_bg() {
        return home_top_slide_bg;
    }

    public String getHome_top_slide_bg_yx() {
        return home_top_slide_bg_yx;
    }

    public String getHome_top_slide_cart() {
        return home_top_slide_cart;
    }

    public String getHome_top_slide_scan() {
        return home_top_slide_scan;
    }

    public String getHome_top_static_bg() {
        return home_top_static_bg;
    }

    public String getHome_top_static_bg_yx() {
        return home_top_static_bg_yx;
    }

    public String getHome_top_static_cart() {
        return home_top_static_cart;
    }

    public String getHome_top_static_scan() {
        return home_top_static_scan;
    }

    public long get_id() {
        return _id;
    }

    public void setHome_top_slide_bg(String home_top_slide_bg) {
        this.home_top_slide_bg = home_top_slide_bg;
    }

    public void setHome_top_slide_bg_yx(String home_top_slide_bg_yx) {
        this.home_top_slide_bg_yx = home_top_slide_bg_yx;
    }

    public void setHome_top_slide_cart(String home_top_slide_cart) {
        this.home_top_slide_cart = home_top_slide_cart;
    }

    public void setHome_top_slide_scan(String home_top_slide_scan) {
        this.home_top_slide_scan = home_top_slide_scan;
    }

    public void setHome_top_static_bg(String home_top_static_bg) {
        this.home_top_static_bg = home_top_static_bg;
    }

    public void setHome_top_static_bg_yx(String home_top_static_bg_yx) {
        this.home_top_static_bg_yx = home_top_static_bg_yx;
    }

    public void setHome_top_static_cart(String home_top_static_cart) {
        this.home_top_static_cart = home_top_static_cart;
    }

    public void setHome_top_static_scan(String home_top_static_scan) {
        this.home_top_static_scan = home_top_static_scan;
    }

    /**
     * Overwrites the annotated key, so giving two instances the same value makes them share one
     * key in the database layer.
     */
    public void set_id(long _id) {
        this._id = _id;
    }
}
