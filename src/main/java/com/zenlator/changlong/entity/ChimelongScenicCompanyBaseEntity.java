/*
 * Carries the detail data for one scenic spot as a bean of text fields, an int flag, nested entity
 * objects and lists of entities. Nothing in it computes or checks values: each getter returns the
 * field as stored and each setter replaces it. Lists are therefore shared by reference with
 * whoever passed or read them. Fields never set keep Java defaults, which is null for objects and
 * lists and 0 for member_enter.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 单个景区详情
 *
 */

public class ChimelongScenicCompanyBaseEntity extends BaseEntity {

    private String scenic_name;
    private String promotion_title;
    private String address;
    private String tel;
    private String business_hours;
    /**
     * Held as an int rather than a boolean. The class gives no meaning to particular values, and
     * the field defaults to 0.
     */
    private int member_enter;
    private String member_img;
    /**
     * Elements are ChimelongScenicCateEntity, the same type whose createEntity builds a default
     * list of four categories.
     */
    private List<ChimelongScenicCateEntity> ticket_cates;//票类别
    /**
     * ad and banner share the element type ChimelongCompanyBannerEntity but are kept as separate
     * lists. ad_single holds a single ChimelongYearADEntity instead of a list.
     */
    private List<ChimelongCompanyBannerEntity> ad;
    private List<ChimelongCompanyInstantEntity> wonderful;
    private List<ChimelongCompanyBannerEntity> banner;
    private List<ScenicParentEntity> scenic_data;
    private List<ChimelongCompanyMenuEntity> second_nav;
    private List<ChimelongNewsEntity> news;
    /**
     * Plain strings, unlike the other lists, which hold entity objects.
     */
    private List<String> notice;
    private ChimelongYearADEntity ad_single;
    private String stats_info;
    private CLShareDataEntity share_data;
    /**
     * Stored as a String, matching the type of scenic_id in ChimelongScenicCateEntity.
     */
    private String scenic_id;//景区id
    /**
     * date_list and init_date are independent fields, and nothing here keeps init_date among the
     * entries of date_list.
     */
    private List<CLDateSelectEntity> date_list;
    private ChimelongSAPDateInfoEntity init_date;
    private String prompt_text;//提示

    /**
     * Returns the stored list itself, not a copy, so edits to the result change this object. It is
     * null if setAd was never called.
     */
    public List<ChimelongCompanyBannerEntity> getAd() {
        return ad;
    }

    public ChimelongYearADEntity getAd_single() {
        return ad_single;
    }

    public String getAddress() {
        return address;
    }

    public List<ChimelongCompanyBannerEntity> getBanner() {
        return banner;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public List<CLDateSelectEntity> getDate_list() {
        return date_list;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return init_date;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public String getMember_img() {
        return member_img;
    }

    public List<ChimelongNewsEntity> getNews() {
        return news;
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

    public List<ScenicParentEntity> getScenic_data() {
        return scenic_data;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public List<ChimelongCompanyMenuEntity> getSecond_nav() {
        return second_nav;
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

    public List<ChimelongScenicCateEntity> getTicket_cates() {
        return ticket_cates;
    }

    public List<ChimelongCompanyInstantEntity> getWonderful() {
        return wonderful;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getAd.
     */
    public void setAd(List<ChimelongCompanyBannerEntity> ad) {
        this.ad = ad;
    }

    public void setAd_single(ChimelongYearADEntity ad_single) {
        this.ad_single = ad_single;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBanner(List<ChimelongCompanyBannerEntity> banner) {
        this.banner = banner;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public void setDate_list(List<CLDateSelectEntity> date_list) {
        this.date_list = date_list;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public void setMember_img(String member_img) {
        this.member_img = member_img;
    }

    public void setNews(List<ChimelongNewsEntity> news) {
        this.news = news;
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

    public void setScenic_data(List<ScenicParentEntity> scenic_data) {
        this.scenic_data = scenic_data;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setSecond_nav(List<ChimelongCompanyMenuEntity> second_nav) {
        this.second_nav = second_nav;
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

    /**
     * Replaces ticket_cates with the given reference. Passing null clears it, and getTicket_cates
     * then returns null.
     */
    public void setTicket_cates(List<ChimelongScenicCateEntity> ticket_cates) {
        this.ticket_cates = ticket_cates;
    }

    public void setWonderful(List<ChimelongCompanyInstantEntity> wonderful) {
        this.wonderful = wonderful;
    }

}
