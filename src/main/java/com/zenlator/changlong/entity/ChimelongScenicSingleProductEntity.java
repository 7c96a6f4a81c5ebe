/*
 * Holds the data for one product tied to a company and a scenic spot: codes, names, prices, a
 * purchase limit, display and feature flags, dates, share and stats data, images and promotion
 * tags. It is a plain bean with no logic between its getters and setters, so each value is read
 * back exactly as it was set. Unset fields keep Java defaults: null for strings, lists and
 * objects, 0 for ints and 0.0 for doubles.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

/**
 * 代表单独的模块与景区
 *
 */

public class ChimelongScenicSingleProductEntity extends BaseEntity {

    private String product_code;
    private String product_name;
    private String product_type;
    private String description;
    /**
     * basePrice and price are separate doubles. No code here derives one from the other, so
     * setting one leaves the other unchanged.
     */
    private double basePrice;
    private String company_name;
    /**
     * An int with no bounds check here, defaulting to 0 when never set.
     */
    private int limit_nums;
    private String company_code;
    private String scenic_id;
    private String scenic_name;
    private String scenic_type;
    private String promotion_title;//促销标题
    private int member_enter;
    private String mkt_tips;//市场标签
    /**
     * The is_ fields are ints rather than booleans, so callers compare numbers. The class itself
     * gives no value a meaning.
     */
    private int is_point;
    private int is_camp;//是否支持营地
    private String benefit_id; //权益码
    /**
     * Elements are PromotionTag objects from the promotion package.
     */
    private List<PromotionTag> show_tag;
    private int is_share;//是否支持分享
    /**
     * Like the other lists, top_urls is null until set and is shared with the caller rather than
     * copied.
     */
    private List<CLLinkRouteEntity> top_urls;
    private int is_show_date; //是否展示日期
    private int is_cart; // 是否购物车
    /**
     * init_date holds a single ChimelongSAPDateInfoEntity, while date_list holds a list of
     * CLDateSelectEntity. The two are not kept in step here.
     */
    private ChimelongSAPDateInfoEntity init_date;
    private double price;
    private String stats_page_name;
    private String stats_info;
    /**
     * A nested object, kept by reference and null until setShare_data is called.
     */
    private CLShareDataEntity share_data;
    private String camp_id;//营地id
    /**
     * is_member is separate from member_enter. Both are ints, and neither is set from the other.
     */
    private int is_member;

    /**
     * A list of plain strings. getImgs returns the same reference that setImgs stored.
     */
    private List<String> imgs;
    private String single_id;
    /**
     * setDate_list replaces the whole reference and never merges it with a previous list.
     */
    private List<CLDateSelectEntity> date_list;
    private String prompt_text;
    private int is_cheap;//是否支持优惠
    /**
     * These promotion_title accessors sit before the others but behave like the rest, with no
     * checks and no copying.
     */
    public String getPromotion_title() {
        return promotion_title;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public String getBenefit_id() {
        return benefit_id;
    }

    public String getCamp_id() {
        return camp_id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public List<CLDateSelectEntity> getDate_list() {
        return date_list;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * product's images.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return init_date;
    }

    public int getIs_camp() {
        return is_camp;
    }

    public int getIs_cart() {
        return is_cart;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_point() {
        return is_point;
    }

    public int getIs_share() {
        return is_share;
    }

    public int getIs_show_date() {
        return is_show_date;
    }

    public int getLimit_nums() {
        return limit_nums;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public String getMkt_tips() {
        return mkt_tips;
    }

    public double getPrice() {
        return price;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public String getScenic_type() {
        return scenic_type;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public List<PromotionTag> getShow_tag() {
        return show_tag;
    }

    public String getSingle_id() {
        return single_id;
    }

    public String getStats_info() {
        return stats_info;
    }

    public String getStats_page_name() {
        return stats_page_name;
    }

    public List<CLLinkRouteEntity> getTop_urls() {
        return top_urls;
    }

    /**
     * Accepts any double, including negative or NaN values, since nothing here validates the
     * amount.
     */
    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setBenefit_id(String benefit_id) {
        this.benefit_id = benefit_id;
    }

    public void setCamp_id(String camp_id) {
        this.camp_id = camp_id;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDate_list(List<CLDateSelectEntity> date_list) {
        this.date_list = date_list;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }

    public void setIs_camp(int is_camp) {
        this.is_camp = is_camp;
    }

    public void setIs_cart(int is_cart) {
        this.is_cart = is_cart;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setIs_show_date(int is_show_date) {
        this.is_show_date = is_show_date;
    }

    /**
     * Any int is stored as given, including 0 or negative values.
     */
    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public void setMkt_tips(String mkt_tips) {
        this.mkt_tips = mkt_tips;
    }

    /**
     * Overwrites only price, and basePrice keeps its earlier value.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setScenic_type(String scenic_type) {
        this.scenic_type = scenic_type;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    /**
     * Keeps the caller's list reference. A null argument makes getShow_tag return null.
     */
    public void setShow_tag(List<PromotionTag> show_tag) {
        this.show_tag = show_tag;
    }

    public void setSingle_id(String single_id) {
        this.single_id = single_id;
    }

    public void setStats_info(String stats_info) {
        this.stats_info = stats_info;
    }

    public void setStats_page_name(String stats_page_name) {
        this.stats_page_name = stats_page_name;
    }

    public void setTop_urls(List<CLLinkRouteEntity> top_urls) {
        this.top_urls = top_urls;
    }

}
