/*
 * One equipment category item: an id, a category name, and an image given both as an id and as a
 * URL. All four are strings, set and returned unchanged.
 */
package com.zenlator.changlong.entity;

public class CLEquipmentEntity extends BaseEntity {
    private String cate_name;
    private String id;
    /**
     * img_id and img_url are separate fields, so setting one does not update the other.
     */
    private String img_id;
    private String img_url;

    public String getCate_name() {
        return cate_name;
    }

    public String getId() {
        return id;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }


    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
