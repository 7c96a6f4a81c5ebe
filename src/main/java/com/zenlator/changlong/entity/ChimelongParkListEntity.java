/*
 * Holds one park entry's attributes in plain fields that setters fill and getters hand back. Every
 * String getter passes its field through StringUtils.nullToEmpty instead of returning it directly.
 * The four int getters return their fields unchanged, so an int that was never set reads as 0.
 * Setters store whatever they are given, null included, so any conversion happens only on read and
 * the field itself can still hold null.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

public class ChimelongParkListEntity extends BaseEntity {

    private String bg_color;
    private String feedback_url;
    private String img_url;
    /**
     * Stored as an int, not a boolean; it reads as 0 until setIs_open is called, and no range is
     * checked here.
     */
    private int is_open;
    private String map_qiniu;
    /**
     * Also an int, so a value that was never set and one set to 0 cannot be told apart from this
     * object.
     */
    private int map_update;
    private String map_url;
    private String map_version;
    /**
     * The four corner coordinates are Strings, not numbers; a caller that computes with them must
     * parse them itself, and an unparsable value is not rejected here.
     */
    private String northeast_latitude;
    private String northeast_longitude;
    private String open_text;
    /**
     * park_id is an int while product_id below is a String, so the two identifiers cannot be
     * compared without converting one of them.
     */
    private int park_id;
    private String product_id;
    private String product_name;
    private String product_type;
    /**
     * A plain int with no set of allowed values enforced here.
     */
    private int route_type;
    private String southwest_latitude;
    private String southwest_longitude;

    public String getBg_color() {
        // The conversion runs on every read and leaves the stored field as it is, so code inside
        // this class that reads the field directly could still see null.
        return StringUtils.nullToEmpty(bg_color);
    }

    public String getFeedback_url() {
        return StringUtils.nullToEmpty(feedback_url);
    }

    public String getImg_url() {
        return StringUtils.nullToEmpty(img_url);
    }

    public int getIs_open() {
        return is_open;
    }

    public String getMap_qiniu() {
        return StringUtils.nullToEmpty(map_qiniu);
    }

    public int getMap_update() {
        return map_update;
    }

    public String getMap_url() {
        return StringUtils.nullToEmpty(map_url);
    }

    public String getMap_version() {
        return StringUtils.nullToEmpty(map_version);
    }

    public String getNortheast_latitude() {
        return StringUtils.nullToEmpty(northeast_latitude);
    }

    public String getNortheast_longitude() {
        return StringUtils.nullToEmpty(northeast_longitude);
    }

    public String getOpen_text() {
        return StringUtils.nullToEmpty(open_text);
    }

    public int getPark_id() {
        return park_id;
    }

    public String getProduct_id() {
        return StringUtils.nullToEmpty(product_id);
    }

    public String getProduct_name() {
        return StringUtils.nullToEmpty(product_name);
    }

    public String getProduct_type() {
        return StringUtils.nullToEmpty(product_type);
    }

    public int getRoute_type() {
        return route_type;
    }

    public String getSouthwest_latitude() {
        return StringUtils.nullToEmpty(southwest_latitude);
    }

    public String getSouthwest_longitude() {
        return StringUtils.nullToEmpty(southwest_longitude);
    }

    /**
     * Stores the argument as given, null included; a stored null reaches callers only through
     * nullToEmpty when read back via getBg_color.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setFeedback_url(String feedback_url) {
        this.feedback_url = feedback_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setMap_qiniu(String map_qiniu) {
        this.map_qiniu = map_qiniu;
    }

    public void setMap_update(int map_update) {
        this.map_update = map_update;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public void setMap_version(String map_version) {
        this.map_version = map_version;
    }

    public void setNortheast_latitude(String northeast_latitude) {
        this.northeast_latitude = northeast_latitude;
    }

    public void setNortheast_longitude(String northeast_longitude) {
        this.northeast_longitude = northeast_longitude;
    }

    public void setOpen_text(String open_text) {
        this.open_text = open_text;
    }

    public void setPark_id(int park_id) {
        this.park_id = park_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setRoute_type(int route_type) {
        this.route_type = route_type;
    }

    public void setSouthwest_latitude(String southwest_latitude) {
        this.southwest_latitude = southwest_latitude;
    }

    public void setSouthwest_longitude(String southwest_longitude) {
        this.southwest_longitude = southwest_longitude;
    }
}
