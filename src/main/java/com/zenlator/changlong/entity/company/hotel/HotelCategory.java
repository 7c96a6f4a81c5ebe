/*
 * Bundles a list of home products with two string lists, packages and stayNights, as a plain bean
 * with no logic tying them together.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.company.hotel.product.HotelHomeProduct;

import java.util.List;

public class HotelCategory {

    /**
     * Package-private fields; any list may be null when never set, and the getters hand back the
     * stored lists themselves.
     */
    List<HotelHomeProduct> categoryRespData;
    List<String> packages;
    List<String> stayNights;

    public List<HotelHomeProduct> getCategoryRespData() {
        return categoryRespData;
    }

    public List<String> getPackages() {
        return packages;
    }

    public List<String> getStayNights() {
        return stayNights;
    }

    public void setCategoryRespData(List<HotelHomeProduct> categoryRespData) {
        this.categoryRespData = categoryRespData;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public void setStayNights(List<String> stayNights) {
        this.stayNights = stayNights;
    }
}
