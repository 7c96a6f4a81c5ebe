/*
 * Carries the tip shown after a share: an image URL, a copy_writer text and an int tip_type.
 * Getters return the fields as stored, without the StringUtils conversion the share entities use,
 * and tip_type reads 0 until set.
 */
package com.zenlator.changlong.entity;

/**
 * 分享设置的成功后的 提示
 */
public class CLShareSuccessTipsEntity extends BaseEntity {
    private String img_url;
    private String copy_writer;
    private int tip_type; // 提示类型

    public String getCopy_writer() {
        return copy_writer;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getTip_type() {
        return tip_type;
    }

    public void setCopy_writer(String copy_writer) {
        this.copy_writer = copy_writer;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTip_type(int tip_type) {
        this.tip_type = tip_type;
    }
}
