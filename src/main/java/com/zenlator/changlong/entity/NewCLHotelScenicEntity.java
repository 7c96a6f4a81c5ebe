/*
 * Models one hotel entry as a recommendation item. It extends CLCompanyRecommendEntity and answers
 * that base type's title, price, minimum price and image list from its own hotel fields. The
 * string getters pass each field through StringUtils.nullToEmpty, while the list and float getters
 * return the stored value unchanged. toScenicEntity copies the entry into a CLHotelScenicEntity by
 * reading these same getters, so the setters must run before it is called.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.base.CLCompanyRecommendEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class NewCLHotelScenicEntity extends CLCompanyRecommendEntity {

    private String id;
    private String hotelName;
    private String hotelNameSync;
    private String region;
    private String hotelCode;
    /**
     * price and miniPrice are primitive floats, so an unset value reads as 0.0f rather than null,
     * and getPrice and getMiniPrice return them unchanged.
     */
    private float price;
    private float miniPrice;
    /**
     * specialTags and promotionTags have no access modifier, so other classes in this package can
     * read and replace them directly without going through the setters.
     */
    List<String> specialTags;
    List<String> promotionTags;
    private List<HotelImageData> hotelImageDataList;

    @Override
    public String toString() {
        return "NewCLHotelScenicEntity{" +
                "id='" + id + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", hotelNameSync='" + hotelNameSync + '\'' +
                ", region='" + region + '\'' +
                ", specialTags=" + specialTags +
                ", promotionTags=" + promotionTags +
                ", hotelCode='" + hotelCode + '\'' +
                ", price='" + price + '\'' +
                ", hotelImageDataList=" + hotelImageDataList +
                '}';
    }

    public String getHotelCode() {
        return StringUtils.nullToEmpty(hotelCode);
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public List<HotelImageData> getHotelImageDataList() {
        return hotelImageDataList;
    }

    public void setHotelImageDataList(List<HotelImageData> hotelImageDataList) {
        this.hotelImageDataList = hotelImageDataList;
    }

    public String getId() {
        return StringUtils.nullToEmpty(id);
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    public float getMiniPrice() {
        return miniPrice;
    }

    public void setMiniPrice(float miniPrice) {
        this.miniPrice = miniPrice;
    }

    public String getHotelName() {
        return StringUtils.nullToEmpty(hotelName);
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelNameSync() {
        return StringUtils.nullToEmpty(hotelNameSync);
    }

    public void setHotelNameSync(String hotelNameSync) {
        this.hotelNameSync = hotelNameSync;
    }

    public String getRegion() {
        return StringUtils.nullToEmpty(region);
    }

    public void setRegion(String region) {
        this.region = region;
    }


    @Override
    public float getPrice() {
        return price;
    }

    /**
     * Returns the same list object as getHotelImageDataList, so a change made through either
     * getter shows through both.
     */
    @Override
    public List<HotelImageData> getImageDataList() {
        return hotelImageDataList;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public List<String> getSpecialTags() {
        return specialTags;
    }

    public void setSpecialTags(List<String> specialTags) {
        this.specialTags = specialTags;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    /**
     * Gives the same value as getHotelName; hotelNameSync is not used for the title.
     */
    @Override
    public String getTitle() {
        return StringUtils.nullToEmpty(hotelName);
    }

    /**
     * Returns null for every instance, so any caller that displays a description has to handle
     * null.
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Builds a new CLHotelScenicEntity. Both the company code and the id come from hotelCode, not
     * from this entity's id, and the name comes from hotelName, not from hotelNameSync.
     */
    public CLHotelScenicEntity toScenicEntity() {
        CLHotelScenicEntity entity = new CLHotelScenicEntity();
        entity.setCompany_code(getHotelCode());
        entity.setCompany_name(getHotelName());
        entity.setId(getHotelCode());
        entity.setRegion(getRegion());
        // The tag lists are handed over as they stand, without the null-to-empty handling that the
        // string fields get.
        entity.setSale_tag(promotionTags);
        entity.setFeatured_tag(specialTags);
        // Only the first image is used. With three images, img_url gets the URL of element 0; with
        // a null or empty list, img_url is not set at all.
        if (hotelImageDataList != null && hotelImageDataList.size() > 0) {
            entity.setImg_url(hotelImageDataList.get(0).getImageUrl());
        }
        return entity;
    }

}
