/*
 * Groups the parts of a screening setup into one object: a company group wrapper, two region
 * lists, a screen type wrapper and a sort wrapper. All of them are stored and returned by
 * reference, with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTravelScreenWrapper extends BaseEntity {

    private CLCompanyGroupWrapper company;
    /**
     * regionList and regions are separate lists with different element types, and setting one
     * leaves the other unchanged.
     */
    private List<CLRegionsEntity> regionList;
    private List<SectionEntity> regions;
    private CLScreenTypeWrapper screen_type;
    private CLSortWrapper sort;


    public CLCompanyGroupWrapper getCompany() {
        return company;
    }

    public List<CLRegionsEntity> getRegionList() {
        return regionList;
    }

    public List<SectionEntity> getRegions() {
        return regions;
    }

    public CLScreenTypeWrapper getScreen_type() {
        return screen_type;
    }

    public CLSortWrapper getSort() {
        return sort;
    }

    public void setCompany(CLCompanyGroupWrapper company) {
        this.company = company;
    }

    public void setRegionList(List<CLRegionsEntity> regionList) {
        this.regionList = regionList;
    }

    public void setRegions(List<SectionEntity> regions) {
        this.regions = regions;
    }

    public void setScreen_type(CLScreenTypeWrapper screen_type) {
        this.screen_type = screen_type;
    }

    public void setSort(CLSortWrapper sort) {
        this.sort = sort;
    }
}
