/*
 * Collects the fields of one record keyed by restaurant_id: identity and contact strings,
 * coordinates, descriptive texts, image and notice lists, banner data, a date list with an initial
 * date, sharing data and a stats string. It stores ChimelongCompanyBannerEntity,
 * CLDateSelectEntity, ChimelongSAPDateInfoEntity, ChimelongYearADEntity and CLShareDataEntity
 * values without reading into any of them. Every getter returns its field directly and every
 * setter assigns it, so there is no validation, no defaulting and no required order between calls.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongDelicacyBaseEntity extends BaseEntity{

    private String restaurant_id;
    private String restaurant_name;
    private String address;
    private String tel;
    /**
     * longitude and latitude are Strings, not numbers, and nothing here parses them, so a caller
     * that needs arithmetic must convert the text and handle malformed values itself.
     */
    private String longitude;
    private String latitude;
    private String hotel_id;
    private String member_img;
    private String business_hours;
    private String description_title;
    private String description;
    private String promotion_title;
    private String prompt_text;
    /**
     * member_enter is an int, so an unset value reads 0, the same as an explicit 0.
     */
    private int member_enter;
    /**
     * imgs, notice, ad and date_list are stored by reference: each getter returns the same list
     * its setter received, so changes made through either side show in both, and an unset list
     * reads null rather than empty.
     */
    private List<String> imgs;
    private List<String> notice;
    /**
     * ad holds a list of ChimelongCompanyBannerEntity, while ad_single below holds one
     * ChimelongYearADEntity; they are independent, and setting one leaves the other unchanged.
     */
    private List<ChimelongCompanyBannerEntity> ad;

    /**
     * date_list and init_date are set separately, and nothing here checks that init_date matches
     * any entry of date_list.
     */
    private List<CLDateSelectEntity> date_list;
    private ChimelongSAPDateInfoEntity init_date;
    private String stats_info;
    private ChimelongYearADEntity ad_single;
    private CLShareDataEntity share_data;

    public List<ChimelongCompanyBannerEntity> getAd() {
        return ad;
    }

    public ChimelongYearADEntity getAd_single() {
        return ad_single;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public List<CLDateSelectEntity> getDate_list() {
        return date_list;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_title() {
        return description_title;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return init_date;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public String getMember_img() {
        return member_img;
    }

    public List<String> getNotice() {
        return notice;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public String getStats_info() {
        return stats_info;
    }

    public String getTel() {
        return tel;
    }

    public void setAd(List<ChimelongCompanyBannerEntity> ad) {
        this.ad = ad;
    }

    public void setAd_single(ChimelongYearADEntity ad_single) {
        this.ad_single = ad_single;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public void setDate_list(List<CLDateSelectEntity> date_list) {
        this.date_list = date_list;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_title(String description_title) {
        this.description_title = description_title;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public void setMember_img(String member_img) {
        this.member_img = member_img;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    public void setStats_info(String stats_info) {
        this.stats_info = stats_info;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
