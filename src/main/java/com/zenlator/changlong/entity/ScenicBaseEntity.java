/*
 * Carries one scenic spot's detail data: names, codes, location, text blocks and numeric settings,
 * plus nested lists of ticket categories, child scenic data, selectable dates and banners, and
 * single share and advert objects. Each field has a plain getter and setter with no checks, so
 * outside code both fills and reads the object. Five fields (start_days, limit_days, limit_nums,
 * default_days, is_today) are declared after their accessors at the end of the class. Like the
 * other primitives here, they start at 0 or false.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * Extends BaseEntity, whose members are not shown here.
 */
public class ScenicBaseEntity extends BaseEntity {
        /**
         * Primitive numbers such as rank, img_count, tag and member_enter read as 0 when never
         * set, so a real 0 cannot be told apart from a missing value.
         */
        private int rank;
      private String scenic_name_edit;
      private String scenic_code;
      /**
       * The list getters hand back the stored list itself rather than a copy, so adding to or
       * clearing the result changes this entity. An unset list comes back null, not empty.
       */
      private List<ChimelongScenicCateEntity> ticket_cates;
      private List<ScenicParentEntity> scenic_data;
      private CLShareDataEntity share_data;
      private List<CLDateSelectEntity> date_list;
      private String today_date;
      private int img_count;
      private String province_id;
    private String traffic;
    private String business_hours;
    private String scenic_name;
    private String city_id;
    private List<ChimelongCompanyBannerEntity> ad;
    /**
     * org_id and id are primitive longs, unlike the String city_id and province_id, so these keys
     * default to 0 instead of null.
     */
    private long org_id;
    private int tag;
    private int member_enter;
    private String info;
    private long id;
    private String img;
    /**
     * Coordinates are kept as strings, so turning them into numbers is left to the caller, and
     * null or non-numeric text reaches that conversion unchanged.
     */
    private String longitude;
    private String latitude;
    private String policy;
    /**
     * A single advert object separate from the ad list above; the two are set independently, and
     * nothing here keeps them consistent.
     */
    private ChimelongYearADEntity ad_single;
    private String scenic_cate;
    private String address;
    private String prompt_text;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getScenic_name_edit() {
        return scenic_name_edit;
    }

    public void setScenic_name_edit(String scenic_name_edit) {
        this.scenic_name_edit = scenic_name_edit;
    }

    public String getScenic_code() {
        return scenic_code;
    }

    public void setScenic_code(String scenic_code) {
        this.scenic_code = scenic_code;
    }

    public List<ChimelongScenicCateEntity> getTicket_cates() {
        return ticket_cates;
    }

    public void setTicket_cates(List<ChimelongScenicCateEntity> ticket_cates) {
        this.ticket_cates = ticket_cates;
    }

    public List<ScenicParentEntity> getScenic_data() {
        return scenic_data;
    }

    public void setScenic_data(List<ScenicParentEntity> scenic_data) {
        this.scenic_data = scenic_data;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    public List<CLDateSelectEntity> getDate_list() {
        return date_list;
    }

    public void setDate_list(List<CLDateSelectEntity> date_list) {
        this.date_list = date_list;
    }

    public String getToday_date() {
        return today_date;
    }

    public void setToday_date(String today_date) {
        this.today_date = today_date;
    }

    public int getImg_count() {
        return img_count;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public List<ChimelongCompanyBannerEntity> getAd() {
        return ad;
    }

    public void setAd(List<ChimelongCompanyBannerEntity> ad) {
        this.ad = ad;
    }

    public long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(long org_id) {
        this.org_id = org_id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * The id here is a long, while RecommendHotelScenicEntity in this package uses a String id, so
     * values passed between the two need conversion.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public ChimelongYearADEntity getAd_single() {
        return ad_single;
    }

    public void setAd_single(ChimelongYearADEntity ad_single) {
        this.ad_single = ad_single;
    }

    public String getScenic_cate() {
        return scenic_cate;
    }

    public void setScenic_cate(String scenic_cate) {
        this.scenic_cate = scenic_cate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public int getStart_days() {
        return start_days;
    }

    public void setStart_days(int start_days) {
        this.start_days = start_days;
    }

    public int getLimit_days() {
        return limit_days;
    }

    public void setLimit_days(int limit_days) {
        this.limit_days = limit_days;
    }

    public int getLimit_nums() {
        return limit_nums;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public int getDefault_days() {
        return default_days;
    }

    public void setDefault_days(int default_days) {
        this.default_days = default_days;
    }

    /**
     * The is-prefix boolean getter pattern, applied to the field name is_today, gives the doubled
     * name isIs_today; it returns false until set.
     */
    public boolean isIs_today() {
        return is_today;
    }

    public void setIs_today(boolean is_today) {
        this.is_today = is_today;
    }

    /**
     * Java lets methods use fields declared later in the class body, so declaring these five after
     * their accessors changes nothing. As primitives they read 0 or false until set.
     */
    private int start_days;
    private int limit_days;
    private int limit_nums;
    private int default_days;
    private boolean is_today;
}
