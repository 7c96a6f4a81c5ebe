/*
 * Pairs a list of CLHotelScenicEntity items with a list of ChimelongPerformanceEntity times in one
 * BaseEntity. Both setters store the given list references as they are, and a list that was never
 * set reads back as null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLPerformTimeWrapper extends BaseEntity {
    private List<CLHotelScenicEntity> list;
    private List<ChimelongPerformanceEntity> perform_time;

    public List<CLHotelScenicEntity> getList() {
        return this.list;
    }

    public List<ChimelongPerformanceEntity> getPerform_time() {
        return this.perform_time;
    }

    public void setList(List<CLHotelScenicEntity> list) {
        this.list = list;
    }

    public void setPerform_time(List<ChimelongPerformanceEntity> list) {
        this.perform_time = list;
    }
}
