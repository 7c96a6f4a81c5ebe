/*
 * Stores one home icon setting with a database id, an image name, type and url, and a link
 * address, all through plain getters and setters. The id field carries the xUtils @Id key.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class IndexIconConfigEntity extends BaseEntity {
    /**
     * Primitive long key, so it reads 0 until it is assigned.
     */
    @Id
    private long id;//数据库id
    private String img_name;//图片名字
    private String img_type;//图片类型
    private String img_url;//图片
    /**
     * The link is kept apart from img_url; nothing here ties the two together.
     */
    private String wap_link;//跳转地址

    public long getId() {
        return id;
    }

    public String getImg_name() {
        return img_name;
    }

    public String getImg_type() {
        return img_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getWap_link() {
        return wap_link;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setWap_link(String wap_link) {
        this.wap_link = wap_link;
    }
}
