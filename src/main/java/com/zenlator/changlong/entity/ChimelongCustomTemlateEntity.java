/*
 * Pairs an int type, which reads 0 until set, with an img_info list of
 * ChimelongCustomContextEntity items; the setter keeps the given list reference.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongCustomTemlateEntity extends BaseEntity{

    private int type;
    private List<ChimelongCustomContextEntity> img_info;

    public List<ChimelongCustomContextEntity> getImg_info() {
        return img_info;
    }

    public int getType() {
        return type;
    }

    public void setImg_info(List<ChimelongCustomContextEntity> img_info) {
        this.img_info = img_info;
    }

    public void setType(int type) {
        this.type = type;
    }
}
