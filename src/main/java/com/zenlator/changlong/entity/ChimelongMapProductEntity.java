/*
 * Carries one map product: its identifiers, map source fields, display flags, the list of marker
 * types and the list of option dimensions. The map area is described by three coordinate pairs
 * kept as strings: a middle point plus the southwest and northeast corners. The marker builder's
 * init fills only id, product_name, product_id and types, leaving every other field null or 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongMapProductEntity extends BaseEntity {

    /**
     * Two ids exist besides product_id: id, a long that the builder sets to 1, and _ID, a separate
     * long with its own accessors. Nothing in this class links the two.
     */
    private long id;
    private String product_name;
    private String product_id;
    private String map_url;
    private String map_version;
    private String product_type;

    /**
     * Marker types; each type holds its own markers, so this list is the root of the product,
     * type, marker tree.
     */
    private List<ChimelongMapMakerTypeEntity> types;

    /**
     * Middle point, stored as text in the same way as the marker coordinates.
     */
    private String middle_latitude;
    private String middle_longitude;

    /**
     * Southwest and northeast corners that together bound a rectangle. For example, southwest
     * 39.85, 116.31 and northeast 39.98, 116.55 would enclose every marker built by init.
     */
    private String southwest_latitude;
    private String southwest_longitude;

    private String northeast_latitude;
    private String northeast_longitude;

    private int park_id;
    private long _ID;
    private int map_update;
    private String map_qiniu;
    private String feedback_url;
    private String xm_push_topic;
    private int show_location_arrow;

    /**
     * Option dimensions, each holding option groups, which in turn hold choices.
     */
    private List<ChimelongMapOptionsEntity> options;

    public String getFeedback_url() {
        return feedback_url;
    }

    public void setFeedback_url(String feedback_url) {
        this.feedback_url = feedback_url;
    }

    public String getXm_push_topic() {
        return xm_push_topic;
    }

    public void setXm_push_topic(String xm_push_topic) {
        this.xm_push_topic = xm_push_topic;
    }

    public int getShow_location_arrow() {
        return show_location_arrow;
    }

    public void setShow_location_arrow(int show_location_arrow) {
        this.show_location_arrow = show_location_arrow;
    }

    public long get_ID() {
        return _ID;
    }

    public String getMap_qiniu() {
        return map_qiniu;
    }

    public int getMap_update() {
        return map_update;
    }

    public void set_ID(long _ID) {
        this._ID = _ID;
    }

    public int getPark_id() {
        return park_id;
    }

    public void setPark_id(int park_id) {
        this.park_id = park_id;
    }

    public void setMap_update(int map_update) {
        this.map_update = map_update;
    }

    public void setMap_qiniu(String map_qiniu) {
        this.map_qiniu = map_qiniu;
    }

    public long getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getMap_url() {
        return map_url;
    }

    public String getMap_version() {
        return map_version;
    }

    public String getProduct_type() {
        return product_type;
    }

    public List<ChimelongMapMakerTypeEntity> getTypes() {
        return types;
    }

    public List<ChimelongMapOptionsEntity> getOptions() {
        return options;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public void setMap_version(String map_version) {
        this.map_version = map_version;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    /**
     * Stores the given list itself, so later changes to that list show up through getTypes().
     */
    public void setTypes(List<ChimelongMapMakerTypeEntity> types) {
        this.types = types;
    }

    /**
     * Likewise keeps the caller's list reference rather than a copy.
     */
    public void setOptions(List<ChimelongMapOptionsEntity> options) {
        this.options = options;
    }


    public String getMiddle_latitude() {
        return middle_latitude;
    }

    public String getMiddle_longitude() {
        return middle_longitude;
    }

    public String getSouthwest_latitude() {
        return southwest_latitude;
    }

    public String getSouthwest_longitude() {
        return southwest_longitude;
    }

    public String getNortheast_latitude() {
        return northeast_latitude;
    }

    public String getNortheast_longitude() {
        return northeast_longitude;
    }

    public void setMiddle_latitude(String middle_latitude) {
        this.middle_latitude = middle_latitude;
    }

    public void setMiddle_longitude(String middle_longitude) {
        this.middle_longitude = middle_longitude;
    }

    public void setSouthwest_latitude(String southwest_latitude) {
        this.southwest_latitude = southwest_latitude;
    }

    public void setSouthwest_longitude(String southwest_longitude) {
        this.southwest_longitude = southwest_longitude;
    }

    public void setNortheast_latitude(String northeast_latitude) {
        this.northeast_latitude = northeast_latitude;
    }

    public void setNortheast_longitude(String northeast_longitude) {
        this.northeast_longitude = northeast_longitude;
    }
}
