/*
 * Groups the content for one hotel company: advert and recommendation lists, news, a single advert
 * object, contact details, the hotel's room groups in hotel_data, an initial date block, tags, a
 * secondary menu and notices. Every member is a plain getter or setter over its own field, with no
 * defaults, derived values or cross-field checks, so unset lists and objects stay null and callers
 * must test for that before iterating.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongHotelCompanyBaseEntity extends BaseEntity {
    /**
     * ad：其他
     * wonderful：必住推荐
     * banner：顶部banner
     * ad_single：年卡
     */

    private List<ChimelongCompanyBannerEntity> ad;
    private List<ChimelongCompanyInstantEntity> wonderful;
    private List<ChimelongNewsEntity> news;
    private ChimelongYearADEntity ad_single;
    private String prompt_text;
    private CLShareDataEntity share_data;
    private String stats_info;
    private String img;
    private String address;
    private String tel;
    private String member_img;
    /**
     * An int flag that reads 0 when never set.
     */
    private int member_enter;
    /**
     * hotel_id and hotel_name are independent strings; nothing here checks them against the
     * entries in hotel_data.
     */
    private String hotel_id;
    private String hotel_name;
    private int cate_type;
    /**
     * The room groups for this hotel, held as whatever list setHotel_data was given, including
     * null.
     */
    private List<HotelRoomParentEntity> hotel_data;
    private ChimelongSAPDateInfoEntity init_date;
    private List<CLTagWarpper> tags;
    private List<ChimelongCompanyMenuEntity> second_nav;
    private String promotion_title;
    private List<String> notice;
    /**
     * Uses the same element type as ad, so the two lists are told apart only by which field holds
     * them.
     */
    private List<ChimelongCompanyBannerEntity> banner; //顶部banner图


    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * entity's content too.
     */
    public List<ChimelongCompanyBannerEntity> getAd() {
        return ad;
    }

    public List<ChimelongCompanyInstantEntity> getWonderful() {
        return wonderful;
    }

    public List<ChimelongNewsEntity> getNews() {
        return news;
    }

    public ChimelongYearADEntity getAd_single() {
        return ad_single;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public String getStats_info() {
        return stats_info;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getMember_img() {
        return member_img;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public List<ChimelongCompanyBannerEntity> getBanner() {
        return banner;
    }

    public int getCate_type() {
        return cate_type;
    }

    public List<HotelRoomParentEntity> getHotel_data() {
        return hotel_data;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return init_date;
    }

    public List<CLTagWarpper> getTags() {
        return tags;
    }

    public List<ChimelongCompanyMenuEntity> getSecond_nav() {
        return second_nav;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public List<String> getNotice() {
        return notice;
    }

    /**
     * Stores the given reference as is, without copying; passing null clears the list.
     */
    public void setAd(List<ChimelongCompanyBannerEntity> ad) {
        this.ad = ad;
    }

    public void setWonderful(List<ChimelongCompanyInstantEntity> wonderful) {
        this.wonderful = wonderful;
    }

    public void setNews(List<ChimelongNewsEntity> news) {
        this.news = news;
    }

    public void setAd_single(ChimelongYearADEntity ad_single) {
        this.ad_single = ad_single;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    public void setStats_info(String stats_info) {
        this.stats_info = stats_info;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMember_img(String member_img) {
        this.member_img = member_img;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setBanner(List<ChimelongCompanyBannerEntity> banner) {
        this.banner = banner;
    }

    public void setCate_type(int cate_type) {
        this.cate_type = cate_type;
    }

    public void setHotel_data(List<HotelRoomParentEntity> hotel_data) {
        this.hotel_data = hotel_data;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }

    public void setTags(List<CLTagWarpper> tags) {
        this.tags = tags;
    }

    public void setSecond_nav(List<ChimelongCompanyMenuEntity> second_nav) {
        this.second_nav = second_nav;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }
}
