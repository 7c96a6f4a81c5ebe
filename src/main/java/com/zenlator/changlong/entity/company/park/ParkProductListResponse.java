/*
 * Carries two lists of CLPointsProductEntityNew, bundleList and normalList, with a getter and
 * setter for each. The class itself never merges, filters or copies them, and either list stays
 * null until set.
 */
package com.zenlator.changlong.entity.company.park;

import com.zenlator.changlong.entity.CLPointsProductEntityNew;

import java.util.List;

public class ParkProductListResponse {

    List<CLPointsProductEntityNew> bundleList;
    List<CLPointsProductEntityNew> normalList;

    public List<CLPointsProductEntityNew> getBundleList() {
        return bundleList;
    }

    public List<CLPointsProductEntityNew> getNormalList() {
        return normalList;
    }

    public void setBundleList(List<CLPointsProductEntityNew> bundleList) {
        this.bundleList = bundleList;
    }

    public void setNormalList(List<CLPointsProductEntityNew> normalList) {
        this.normalList = normalList;
    }
}
