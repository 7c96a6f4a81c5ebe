/*
 * Holds one scenic listing: id, code, names, region, prices, two tag lists and a list of image
 * beans. toScenicEntity maps it onto a new CLHotelScenicEntity so it can be shown by code written
 * for that type, using scenicCode as both company code and id and copying only the first image
 * URL. The Integer id, both prices, scenicNameSync and every image after the first are not carried
 * over by that mapping.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLCircusListWrapper extends BaseEntity {
    private Integer id;
    /**
     * Both prices are boxed Doubles, so they stay null when absent instead of reading 0.0.
     * Unboxing a null one into a double throws NullPointerException.
     */
    private Double miniPrice;
    private Double price;
    private List<String> promotionTags;
    private String region;
    private String scenicCode;
    private List<ScenicImageDataListBean> scenicImageDataList;
    private String scenicName;
    private String scenicNameSync;
    private List<String> specialTags;

    /**
     * One image entry with url, media type, event type and subtitle as strings; within this class
     * only the imageUrl of the first entry is read.
     */
    public static class ScenicImageDataListBean {
        private String eventType;
        private String imageUrl;
        private String mediaType;
        private String subtitle;

        public String getEventType() {
            return this.eventType;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getMediaType() {
            return this.mediaType;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    /**
     * Builds a fresh CLHotelScenicEntity on each call. For example, scenicCode "A1" and scenicName
     * "Zoo" give company_code "A1", id "A1" and company_name "Zoo", with region and both tag lists
     * passed straight across.
     */
    public CLHotelScenicEntity toScenicEntity() {
        CLHotelScenicEntity scenicEntity = new CLHotelScenicEntity();
        scenicEntity.setCompany_code(getScenicCode());
        scenicEntity.setCompany_name(getScenicName());
        // The target id comes from scenicCode, not from the Integer id field, so with id 7 and
        // code "A1" the result's id is "A1".
        scenicEntity.setId(getScenicCode());
        scenicEntity.setRegion(getRegion());
        scenicEntity.setSale_tag(this.promotionTags);
        scenicEntity.setFeatured_tag(this.specialTags);
        // A null or empty image list leaves img_url unset. Otherwise only index 0 is used, so with
        // three images only the first URL is copied.
        if (this.scenicImageDataList != null && this.scenicImageDataList.size() > 0) {
            scenicEntity.setImg_url(this.scenicImageDataList.get(0).getImageUrl());
        }
        return scenicEntity;
    }

    public Integer getId() {
        return this.id;
    }

    public Double getMiniPrice() {
        return this.miniPrice;
    }

    public Double getPrice() {
        return this.price;
    }

    public List<String> getPromotionTags() {
        return this.promotionTags;
    }

    public String getRegion() {
        return this.region;
    }

    public String getScenicCode() {
        return this.scenicCode;
    }

    public List<ScenicImageDataListBean> getScenicImageDataList() {
        return this.scenicImageDataList;
    }

    public String getScenicName() {
        return this.scenicName;
    }

    public String getScenicNameSync() {
        return this.scenicNameSync;
    }

    public List<String> getSpecialTags() {
        return this.specialTags;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMiniPrice(Double miniPrice) {
        this.miniPrice = miniPrice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScenicCode(String scenicCode) {
        this.scenicCode = scenicCode;
    }

    public void setScenicImageDataList(List<ScenicImageDataListBean> scenicImageDataList) {
        this.scenicImageDataList = scenicImageDataList;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setScenicNameSync(String scenicNameSync) {
        this.scenicNameSync = scenicNameSync;
    }

    public void setSpecialTags(List<String> specialTags) {
        this.specialTags = specialTags;
    }
}
