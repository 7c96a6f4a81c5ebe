/*
 * Holds two lists side by side, scenic entries and regions, with plain accessors. Nothing links
 * the two lists or checks them against each other, and each is null until its setter runs.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLHotelScenicWrapper extends BaseEntity {
    private List<CLHotelScenicEntity> list;
    private List<CLRegionsEntity> regions;

    public List<CLHotelScenicEntity> getList() {
        return list;
    }

    public List<CLRegionsEntity> getRegions() {
        return regions;
    }

    public void setList(List<CLHotelScenicEntity> list) {
        this.list = list;
    }

    public void setRegions(List<CLRegionsEntity> regions) {
        this.regions = regions;
    }
}
