/*
 * Holds one venue listing as a mutable bean: address, business hours, phone number, region, hotel
 * and restaurant codes, a list of image strings and a list of ResidentsMember entries. Each field
 * has one getter and one setter that store and return the reference as given, so a list passed in
 * is the same object later read back. toString joins every field into one line, which is useful
 * for logging.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.base.ResidentsMember;

import java.util.List;

public class CLBaseCompanyWrapperNew extends BaseEntity {
    private String address;
    private String businessHours;
    private String hotelCode;
    /**
     * Image entries are plain strings here, with no url, media type or subtitle split out as in
     * the image bean of CLCircusListWrapper.
     */
    private List<String> hotelImageDataList;
    private String region;
    /**
     * The snake_case name carries into getResidents_member and setResidents_member, so renaming
     * the field alone leaves the accessor pair out of step with it.
     */
    private List<ResidentsMember> residents_member;
    private String restaurantCode;
    private String restaurantName;
    private String tel;

    public String getAddress() {
        return this.address;
    }

    public String getBusinessHours() {
        return this.businessHours;
    }

    public String getHotelCode() {
        return this.hotelCode;
    }

    public List<String> getHotelImageDataList() {
        return this.hotelImageDataList;
    }

    public String getRegion() {
        return this.region;
    }

    public List<ResidentsMember> getResidents_member() {
        return this.residents_member;
    }

    public String getRestaurantCode() {
        return this.restaurantCode;
    }

    public String getRestaurantName() {
        return this.restaurantName;
    }

    public String getTel() {
        return this.tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelImageDataList(List<String> hotelImageDataList) {
        this.hotelImageDataList = hotelImageDataList;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setResidents_member(List<ResidentsMember> residents_member) {
        this.residents_member = residents_member;
    }

    public void setRestaurantCode(String restaurantCode) {
        this.restaurantCode = restaurantCode;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null instead of throwing, and
        // prints lists through their own toString. The output order starts with restaurantName and
        // restaurantCode, not with the declaration order.
        return "CLBaseCompanyWrapperNew{restaurantName='" + this.restaurantName + '\'' + ", restaurantCode='" + this.restaurantCode + '\'' + ", businessHours='" + this.businessHours + '\'' + ", hotelCode='" + this.hotelCode + '\'' + ", tel='" + this.tel + '\'' + ", address='" + this.address + '\'' + ", region='" + this.region + '\'' + ", hotelImageDataList=" + this.hotelImageDataList + ", residents_member=" + this.residents_member + '}';
    }
}
