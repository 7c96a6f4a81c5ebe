/*
 * Describes a region node that can hold child regions of its own type in the city list, which
 * forms a tree, along with an id, a parent id and a display name.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

/**
 * 区域信息
 *
 */
public class ChimelongRegionEntity extends BaseEntity {

    private String region_name;
    @Transient
    private List<ChimelongRegionEntity> city;
    private int parent_id;
    @NoAutoIncrement
    private int id;
    @Transient
    private boolean selected;

    public List<ChimelongRegionEntity> getCity() {
        return city;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCity(List<ChimelongRegionEntity> city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
