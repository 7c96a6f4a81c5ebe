/*
 * Describes one product offered in the points mall. It holds points and cash prices with their
 * display prefixes and suffixes, sale and ticket validity dates, company and restaurant codes,
 * sort keys and promotion tags. The class extends BaseEntity and implements
 * ProductEntityInterface. The accessors marked @Override satisfy a supertype's contract, and the
 * rest are plain bean accessors. Prices, points and dates are held as strings, while flags,
 * counts, sort keys and rates are ints or floats. No accessor converts, validates or defaults any
 * value, and the tag list is reachable through two getter names that return the same field.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.point.ProductEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

/**
 * 积分商城商品实体类
 */
public class CLPointsProductEntity extends BaseEntity implements ProductEntityInterface{
    /**
     * Points and prices are kept only as strings, so any arithmetic must parse them first, and
     * this class never rejects a non-numeric value.
     */
    private String base_point;
    private String base_price;
    /**
     * This is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0. The same holds for every int and float field here.
     */
    private int base_price_scribing ;
    private String camp_id ;
    private String company_code ;
    private String company_name ;
    private String configCode;
    private String description;
    /**
     * financeRate and pointRate are binary floats, so a rate such as 0.1f is stored only
     * approximately, and amounts computed from it may need rounding.
     */
    private float financeRate;
    private String firstCircusName ;
    private String hot_icon;
    private String img ;
    private String in_date ;
    /**
     * The sort keys integral_product_sort and tags_sort default to 0. This class does no ordering
     * itself, so any sort by them happens in the caller.
     */
    private int integral_product_sort ;
    /**
     * is_camp and is_cheap are ints rather than booleans, and nothing here limits them to 0 or 1.
     */
    private int is_camp ;
    private int is_cheap ;
    private String mkt_tips;
    private String origin_price;
    private String out_date ;
    private int pay_type;
    private String point;
    private float pointRate;
    private String point_prefix;
    private String point_suffix;
    private String price;
    private String price_prefix;
    private String price_suffix;
    private String product_code ;
    private String product_id ;
    private String product_name ;
    private String product_type ;
    private String restaurantCode;
    private String restaurantName;
    private int sale_num ;
    /**
     * This is a string rather than a boolean, so callers must compare its text, and null means it
     * was never set.
     */
    private String sold_out;
    private String start_date ;
    /**
     * Backing field for both getTag and getShow_tag.
     */
    private List<PromotionTag> tag;
    private int tags_sort ;
    /**
     * Ticket validity appears both as start and end date strings and as ticket_valid_days. The
     * class keeps these independent and never checks one against another.
     */
    private String ticketValidEndDate ;
    private String ticketValidStartDate ;
    private String ticket_valid_days ;
    private String title;
    private int type;

    public String getBase_point() {
        return base_point;
    }

    public String getBase_price() {
        return base_price;
    }

    public int getBase_price_scribing() {
        return base_price_scribing;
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

    public String getConfigCode() {
        return configCode;
    }

    public String getDescription() {
        return description;
    }

    public float getFinanceRate() {
        return financeRate;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public String getHot_icon() {
        return hot_icon;
    }

    public String getImg() {
        return img;
    }

    /**
     * Overrides a supertype accessor, so code written against the supertype can read this date
     * without knowing the concrete class.
     */
    @Override
    public String getIn_date() {
        return in_date;
    }

    public int getIntegral_product_sort() {
        return integral_product_sort;
    }

    public int getIs_camp() {
        return is_camp;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public String getMkt_tips() {
        return mkt_tips;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    @Override
    public String getOut_date() {
        return out_date;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPoint() {
        return point;
    }

    public float getPointRate() {
        return pointRate;
    }

    public String getPoint_prefix() {
        return point_prefix;
    }

    public String getPoint_suffix() {
        return point_suffix;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    @Override
    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    @Override
    public String getProduct_type() {
        return product_type;
    }

    public String getRestaurantCode() {
        return restaurantCode;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public int getSale_num() {
        return sale_num;
    }

    /**
     * Exposes the tag field under the supertype's name. It returns the same list as getTag, so a
     * change made through one is seen through the other.
     */
    @Override
    public List<PromotionTag> getShow_tag() {
        return tag;
    }

    public String getSold_out() {
        return sold_out;
    }

    public String getStart_date() {
        return start_date;
    }

    /**
     * Returns the same list reference as getShow_tag, not a copy.
     */
    public List<PromotionTag> getTag() {
        return tag;
    }

    public int getTags_sort() {
        return tags_sort;
    }

    public String getTicketValidEndDate() {
        return ticketValidEndDate;
    }

    public String getTicketValidStartDate() {
        return ticketValidStartDate;
    }

    @Override
    public String getTicket_valid_days() {
        return ticket_valid_days;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters store their argument as given, with no trimming, parsing or null check.
     */
    public void setBase_point(String base_point) {
        this.base_point = base_point;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setBase_price_scribing(int base_price_scribing) {
        this.base_price_scribing = base_price_scribing;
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

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinanceRate(float financeRate) {
        this.financeRate = financeRate;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public void setHot_icon(String hot_icon) {
        this.hot_icon = hot_icon;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setIntegral_product_sort(int integral_product_sort) {
        this.integral_product_sort = integral_product_sort;
    }

    public void setIs_camp(int is_camp) {
        this.is_camp = is_camp;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public void setMkt_tips(String mkt_tips) {
        this.mkt_tips = mkt_tips;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public void setPoint_prefix(String point_prefix) {
        this.point_prefix = point_prefix;
    }

    public void setPoint_suffix(String point_suffix) {
        this.point_suffix = point_suffix;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setRestaurantCode(String restaurantCode) {
        this.restaurantCode = restaurantCode;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public void setSold_out(String sold_out) {
        this.sold_out = sold_out;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * Replaces the list seen through both getTag and getShow_tag, so passing null makes both
     * return null.
     */
    public void setTag(List<PromotionTag> tag) {
        this.tag = tag;
    }

    public void setTags_sort(int tags_sort) {
        this.tags_sort = tags_sort;
    }

    public void setTicketValidEndDate(String ticketValidEndDate) {
        this.ticketValidEndDate = ticketValidEndDate;
    }

    public void setTicketValidStartDate(String ticketValidStartDate) {
        this.ticketValidStartDate = ticketValidStartDate;
    }

    public void setTicket_valid_days(String ticket_valid_days) {
        this.ticket_valid_days = ticket_valid_days;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any int, since no range is enforced here.
     */
    public void setType(int type) {
        this.type = type;
    }
}
