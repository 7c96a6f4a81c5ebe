/*
 * Carries the data of one product entry: prices, int flag fields, identifiers, texts, validity
 * dates, date choices, sharing and stats data, promotion tags and link routes. It stores
 * CLDateSelectEntity, ChimelongSAPDateInfoEntity, CLShareDataEntity, PromotionTag and
 * CLLinkRouteEntity values without reading into them. Each getter returns its field and each
 * setter assigns it, so nothing is derived, checked or ordered. Unset objects read null, numbers
 * read 0 and hasStock reads false.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

public class ChimelongDelicacySingleProductEntity extends BaseEntity {

    private List<String> imgs;
    /**
     * The seven is_* flags are ints, not booleans, so any int can be stored. Code that treats them
     * as on/off must decide how to read values other than 0 and 1, and each flag reads 0 until
     * set.
     */
    private int is_camp;
    private int is_cart;
    private int is_cheap;
    private int is_hide_company;
    private int is_point;
    private int is_member;
    private int is_share;
    /**
     * basePrice and price are separate doubles; neither setter touches the other, so nothing here
     * ties one to the other. As doubles they follow binary floating-point rounding, so 0.1 + 0.2
     * evaluates to 0.30000000000000004, and sums of prices may not compare equal to the expected
     * decimal.
     */
    private double basePrice;
    private double price;
    /**
     * single_id, hotel_restaurant_id, restaurant_id and restaurant_code are four independent
     * identifier strings; none is derived from another, so each has to be set by whoever builds
     * the object.
     */
    private String single_id;
    private String hotel_restaurant_id;
    private String restaurant_id;
    private String restaurant_name;
    /**
     * limit_nums is an int with no bounds check, and an unset value reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int limit_nums;
    private String description;
    /**
     * description and newDescription are held side by side; setting one neither clears nor updates
     * the other, so callers choose which one to read.
     */
    private String newDescription;
    private String product_name;
    private String product_type;
    private String camp_id;
    /**
     * date_list and init_date are stored independently, with no check that init_date appears among
     * the date_list entries.
     */
    private List<CLDateSelectEntity> date_list;
    private ChimelongSAPDateInfoEntity init_date;
    /**
     * ticketValidStartDate and ticketValidEndDate are raw Strings; nothing parses them or checks
     * that the start comes before the end.
     */
    private String ticketValidStartDate;
    private String ticketValidEndDate;
    private String stats_info;
    private String stats_page_name;
    private CLShareDataEntity share_data;

    /**
     * show_tag and top_urls are kept by reference: the setter stores the caller's list and the
     * getter returns that same list, so later changes on either side are shared, and an unset list
     * reads null, not empty.
     */
    private List<PromotionTag> show_tag;

    /**
     * company_code and company_name are independent of is_hide_company; nothing here hides or
     * clears them based on that flag.
     */
    private String company_code;
    private String company_name;

    private int member_enter;
    private String promotion_title;
    private String prompt_text;
    private String mkt_tips;
    private String restaurant_code;
    private String benefit_id;

    private List<CLLinkRouteEntity> top_urls;

    /**
     * 是否有库存
     */
    private boolean hasStock;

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

    public String getHotel_restaurant_id() {
        return hotel_restaurant_id;
    }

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

    public int getIs_hide_company() {
        return is_hide_company;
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

    public int getLimit_nums() {
        return limit_nums;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public String getMkt_tips() {
        return mkt_tips;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public double getPrice() {
        return price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public String getRestaurant_code() {
        return restaurant_code;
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

    public String getTicketValidEndDate() {
        return ticketValidEndDate;
    }

    public String getTicketValidStartDate() {
        return ticketValidStartDate;
    }

    public List<CLLinkRouteEntity> getTop_urls() {
        return top_urls;
    }

    /**
     * hasStock is a primitive boolean, so it reads false until setHasStock(true) is called. The is
     * prefix follows the JavaBeans form for a boolean property.
     */
    public boolean isHasStock() {
        return hasStock;
    }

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

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setHotel_restaurant_id(String hotel_restaurant_id) {
        this.hotel_restaurant_id = hotel_restaurant_id;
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

    public void setIs_hide_company(int is_hide_company) {
        this.is_hide_company = is_hide_company;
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

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public void setMkt_tips(String mkt_tips) {
        this.mkt_tips = mkt_tips;
    }

    public void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public void setRestaurant_code(String restaurant_code) {
        this.restaurant_code = restaurant_code;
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

    public void setTicketValidEndDate(String ticketValidEndDate) {
        this.ticketValidEndDate = ticketValidEndDate;
    }

    public void setTicketValidStartDate(String ticketValidStartDate) {
        this.ticketValidStartDate = ticketValidStartDate;
    }

    public void setTop_urls(List<CLLinkRouteEntity> top_urls) {
        this.top_urls = top_urls;
    }
}
