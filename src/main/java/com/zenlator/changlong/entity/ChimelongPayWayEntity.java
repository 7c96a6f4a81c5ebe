/*
 * Describes one payment option: strings for its name, pay_way code, images and descriptive text,
 * plus an int selection flag. Getters return fields exactly as stored, so Strings that were never
 * set read as null.
 */
package com.zenlator.changlong.entity;

public class ChimelongPayWayEntity extends BaseEntity {

    private String desc_color;
    private String desc_text;
    @Deprecated
    private String description;
    /**
     * An int rather than a boolean; it reads as 0 until set, and no value is restricted here.
     */
    private int is_select;
    private String marker_img;
    private String name;
    private String payAggregation;
    private String pay_way;
    private String wap_pic;

    public String getDesc_color() {
        return desc_color;
    }

    public String getDesc_text() {
        return desc_text;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_select() {
        return is_select;
    }

    public String getMarker_img() {
        return marker_img;
    }

    public String getName() {
        return name;
    }

    public String getPayAggregation() {
        return payAggregation;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getWap_pic() {
        return wap_pic;
    }

    public void setDesc_color(String desc_color) {
        this.desc_color = desc_color;
    }

    public void setDesc_text(String desc_text) {
        this.desc_text = desc_text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setMarker_img(String marker_img) {
        this.marker_img = marker_img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayAggregation(String payAggregation) {
        this.payAggregation = payAggregation;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setWap_pic(String wap_pic) {
        this.wap_pic = wap_pic;
    }
}
