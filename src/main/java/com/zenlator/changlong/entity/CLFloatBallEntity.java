/*
 * Floating button config: an activity name, an image URL and a jump URL. All are strings with no
 * defaults, so each getter returns null until its setter runs.
 */
package com.zenlator.changlong.entity;

public class CLFloatBallEntity extends BaseEntity {
    private String active_name;
    private String img_url;
    private String jump_url;

    public String getActive_name() {
        return active_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
