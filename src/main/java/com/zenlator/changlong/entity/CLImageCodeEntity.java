/*
 * Pairs an image URL string with an int verify_img value through plain accessors. verify_img reads
 * 0 until it is set, because Java defaults int fields to 0.
 */
package com.zenlator.changlong.entity;

public class CLImageCodeEntity extends BaseEntity {
    private String img_url;
    private int verify_img;

    public String getImg_url() {
        return img_url;
    }

    public int getVerify_img() {
        return verify_img;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setVerify_img(int verify_img) {
        this.verify_img = verify_img;
    }
}
