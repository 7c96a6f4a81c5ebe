/*
 * Carries two independent lists returned together, the regions and the hotel entries. The getters
 * return whatever was set, or null if nothing was, and nothing links an entry to a region.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class NewCLHotelScenicWrapper {

    private List<CLRegionsEntity> regions;
    private List<NewCLHotelScenicEntity> hotelScenicEntities;

    public List<CLRegionsEntity> getRegions() {
        return regions;
    }

    public void setRegions(List<CLRegionsEntity> regions) {
        this.regions = regions;
    }

    public List<NewCLHotelScenicEntity> getHotelScenicEntities() {
        return hotelScenicEntities;
    }

    public void setHotelScenicEntities(List<NewCLHotelScenicEntity> hotelScenicEntities) {
        this.hotelScenicEntities = hotelScenicEntities;
    }
}
