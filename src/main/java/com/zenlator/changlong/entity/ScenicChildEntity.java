/*
 * Carries one purchasable ticket item as a mutable bean. Its setters store values and its getters
 * return them, and many members are marked @Override to meet PayEntityInterface or
 * BaseGroupEntity, so payment code can read any such item the same way. Only a few members compute
 * anything: getSelected_maxi scans maxi_list for the first flagged entry, getFinance_rate renders
 * the float rate as text, getProduct_price and getProduct_point forward to getPrice and getPoint,
 * and getType_name and getError_msg return fixed values. The booking field backs two accessor
 * pairs, so a write through either pair shows in both. Setters assign lists by reference without
 * copying or checks.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

public class ScenicChildEntity extends BaseGroupEntity implements PayEntityInterface {


    /**
     * Returned by the overriding getConfigCode and stored as given, with no format check.
     */
    private String configCode;
    /**
     * Returned by the overriding getLimit_nums. As an int it reads 0 until set, and no setter here
     * checks its range.
     */
    private int limit_nums;
    /**
     * Prices and base prices are held as unparsed strings. getProduct_price hands price out
     * unchanged, so any numeric parsing happens in callers.
     */
    private String price;
    private String price_new;
    private String price_prefix;
    private String price_suffix;
    private String base_price;
    private String base_price_new;
    private String single_id;
    private String hot_icon;
    private int is_cheap;//支持优惠
    private int is_reserve;//支持/不支持预约
    /**
     * Unlike the string prices above, discount and actual price are doubles that default to 0.0,
     * and nothing here derives them from price.
     */
    private double discountPrice;
    private double actualPrice;
    private String order_type;
    private String description;
    private int payPoint;//积分抵扣
    private int pay_type;
    private int is_point;//支持/不支持积分
    private int is_camp;//判断有没有营地礼遇
    private int booking;//判断预约
    /**
     * One of three separate tag lists, along with tags_new and promotion_tags; none is derived
     * from another.
     */
    private List<PromotionTag> show_tag;
    /**
     * Scanned by getSelected_maxi, where the entries' own flags decide which one is returned.
     */
    private List<ChimelongMXChangCiEntity> maxi_list;
    private String benefit_id;
    private String mkt_tips;
    private String popup_tips;
    /**
     * Quantity exposed through the overriding getNumber and setNumber. It is independent of qty,
     * which has its own accessors and is not kept in step with it.
     */
    private int number;
    private int is_member;
    /**
     * Float rate with its own accessors; it is not used by getProduct_point or any other
     * computation here.
     */
    private float pointRate;
    private String point_prefix;
    private String point_suffix;
    /**
     * Also returned unchanged by getProduct_point, so the overriding accessor sees this string
     * rather than pointRate.
     */
    private String point;
    /**
     * Exposed as a float by getFinanceRate and as text by getFinance_rate; both read this one
     * field.
     */
    private float financeRate;
    private String back_ground_image;
    private String booking_date;
    private List<ChimelongPromotionTagEntity> tags_new;
    /**
     * Only company_code is exposed through an override; company_name and company_type have plain
     * accessors.
     */
    private String company_name;
    private String company_code;
    /**
     * restaurant_code has an overriding getter, while restaurant_name does not.
     */
    private String restaurant_code;
    private String restaurant_name;
    /**
     * Kept as plain strings and read by overriding getters; nothing here parses these dates or
     * checks their order.
     */
    private String in_date;
    private String out_date;
    private String camp_id;

    /**
     * Product name, code and type are read through overriding getters, so payment code identifies
     * the item by these fields.
     */
    private String product_name;
    private String product_code;
    private String product_type;

    /**
     * Slider bounds, scales and rates are kept as strings and passed through their accessors
     * untouched; only the minimum percent is a float.
     */
    private String slider_price_max;
    private String slider_price_min;
    private float slider_price_min_percent;
    private String slider_point_min;
    private String slider_point_max;
    private String slider_points_scale;
    private String slider_cheap_points;
    private String slider_point_rate;
    private int is_cart;
    private String company_type;
    /**
     * Stored alongside single_id. Nothing here copies single_id into it when either one changes.
     */
    private String old_single_id;

    /**
     * Both flags default to false until a setter runs, and no method here derives them from stock
     * or from cart fields such as is_cart.
     */
    private boolean couldAddToCart;
    private boolean hasStock;
    private String apply_date;
    private int is_show_date;

    @Override
    public String getBenefit_id() {
        return benefit_id;
    }

    public void setBenefit_id(String benefit_id) {
        this.benefit_id = benefit_id;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getBack_ground_image() {
        return back_ground_image;
    }

    public void setBack_ground_image(String back_ground_image) {
        this.back_ground_image = back_ground_image;
    }

    @Override
    public int getIs_point() {
        return is_point;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    @Override
    public int getLimit_nums() {
        return limit_nums;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getBase_price_new() {
        return base_price_new;
    }

    public void setBase_price_new(String base_price_new) {
        this.base_price_new = base_price_new;
    }

    @Override
    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }



    public String getSingle_id() {
        return single_id;
    }

    public void setSingle_id(String single_id) {
        this.single_id = single_id;
    }

    public String getHot_icon() {
        return hot_icon;
    }

    public void setHot_icon(String hot_icon) {
        this.hot_icon = hot_icon;
    }



    public int getIs_cheap() {
        return is_cheap;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * The isSetTag and isHaveSecondCircus accessors follow JavaBeans boolean naming, so
     * introspection sees the properties as setTag and haveSecondCircus.
     */
    public boolean isSetTag() {
        return isSetTag;
    }

    public void setSetTag(boolean setTag) {
        isSetTag = setTag;
    }

    public boolean isHaveSecondCircus() {
        return isHaveSecondCircus;
    }

    public void setHaveSecondCircus(boolean haveSecondCircus) {
        isHaveSecondCircus = haveSecondCircus;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public String getSecondCircusName() {
        return secondCircusName;
    }

    public void setSecondCircusName(String secondCircusName) {
        this.secondCircusName = secondCircusName;
    }

    public String getSecondCircusLabel() {
        return secondCircusLabel;
    }

    public void setSecondCircusLabel(String secondCircusLabel) {
        this.secondCircusLabel = secondCircusLabel;
    }

    private boolean isSetTag;//设置场次
    private boolean isHaveSecondCircus;//是否有二级场次
    private String firstCircusName;
    private String secondCircusName;
    private String secondCircusLabel;
    /**
     * Typed with its own tag class, unlike the PromotionTag list in show_tag; each of the three
     * tag lists is set independently.
     */
    private List<ChimelongSAPPromotionTagEntity> promotion_tags;
    private String promotion_title;

    public List<ChimelongSAPPromotionTagEntity> getPromotion_tags() {
        return promotion_tags;
    }

    public void setPromotion_tags(List<ChimelongSAPPromotionTagEntity> promotion_tags) {
        this.promotion_tags = promotion_tags;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this item's tags.
     */
    @Override
    public List<PromotionTag> getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(List<PromotionTag> show_tag) {
        this.show_tag = show_tag;
    }

    public List<ChimelongMXChangCiEntity> getMaxi_list() {
        return maxi_list;
    }

    public void setMaxi_list(List<ChimelongMXChangCiEntity> maxi_list) {
        this.maxi_list = maxi_list;
    }

    /**
     * Returns the first maxi_list entry whose getIs_select() or getSelect() equals 1. It returns
     * null when the list is null or empty, or when no entry is flagged.
     */
    @Override
    public ChimelongMXChangCiEntity getSelected_maxi() {
        List<ChimelongMXChangCiEntity> list = getMaxi_list();
        // A null or empty list skips the loop and falls through to return null.
        if (list != null && list.size() > 0) {
            for (ChimelongMXChangCiEntity entity : list) {
                // Either flag suffices, and the loop stops at the first hit. For example, if
                // entries at positions 1 and 3 are both flagged, position 1 is returned.
                if (entity.getIs_select() == 1 || entity.getSelect() == 1) {
                    return entity;
                }
            }
        }
        // Null signals that nothing is selected, so callers must check before dereferencing.
        return null;
    }

    public String getMkt_tips() {
        return mkt_tips;
    }

    public void setMkt_tips(String mkt_tips) {
        this.mkt_tips = mkt_tips;
    }

    public String getPopup_tips() {
        return popup_tips;
    }

    public void setPopup_tips(String popup_tips) {
        this.popup_tips = popup_tips;
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int getPayPoint() {
        return payPoint;
    }

    @Override
    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public float getPointRate() {
        return pointRate;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public String getPoint_prefix() {
        return point_prefix;
    }

    public void setPoint_prefix(String point_prefix) {
        this.point_prefix = point_prefix;
    }

    public String getPoint_suffix() {
        return point_suffix;
    }

    public void setPoint_suffix(String point_suffix) {
        this.point_suffix = point_suffix;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public float getFinanceRate() {
        return financeRate;
    }

    /**
     * Builds the text by string concatenation, so it is never null: an unset rate gives "0.0" and
     * 0.5f gives "0.5".
     */
    @Override
    public String getFinance_rate() {
        return financeRate + "";
    }

    public void setFinanceRate(float financeRate) {
        this.financeRate = financeRate;
    }

    public List<ChimelongPromotionTagEntity> getTags_new() {
        return tags_new;
    }

    public void setTags_new(List<ChimelongPromotionTagEntity> tags_new) {
        this.tags_new = tags_new;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    private int qty;

    @Override
    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }


    @Override
    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    @Override
    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    @Override
    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    @Override
    public String getIn_date() {
        return in_date;
    }

    public String getCamp_id() {
        return camp_id;
    }

    public void setCamp_id(String camp_id) {
        this.camp_id = camp_id;
    }

    public void setIs_bind_card(int is_bind_card) {
        this.is_bind_card = is_bind_card;
    }

    public int getIs_bind_card() {
        return is_bind_card;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    @Override
    public String getRestaurant_code() {

        return restaurant_code;
    }


    public void setRestaurant_code(String restaurant_code) {
        this.restaurant_code = restaurant_code;
    }

    public int getIs_camp() {
        return is_camp;
    }

    public void setIs_camp(int is_camp) {
        this.is_camp = is_camp;
    }

    /**
     * Reads the same field as getIs_booking below, so both return whatever either setter last
     * stored.
     */
    public int getBooking() {
        return booking;
    }

    public void setBooking(int booking) {
        this.booking = booking;
    }

    @Override
    public int getIs_booking() {
        return booking;
    }

    /**
     * Alias of setBooking: for example, setIs_booking(1) makes getBooking() return 1 as well.
     */
    @Override
    public void setIs_booking(int booking) {
        this.booking = booking;
    }

    public boolean isCouldAddToCart() {
        return couldAddToCart;
    }

    public void setCouldAddToCart(boolean couldAddToCart) {
        this.couldAddToCart = couldAddToCart;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }


    /**
     * A constant label rather than a field, so every instance reports the same type name and no
     * setter can change it.
     */
    @Override
    public String getType_name() {
        return "门票";
    }



    @Override
    public String getSlider_price_max() {
        return slider_price_max;
    }

    /**
     * Always null; this type stores no error text.
     */
    @Override
    public String getError_msg() {
        return null;
    }

    @Override
    public void setSlider_price_max(String slider_price_max) {
        this.slider_price_max = slider_price_max;
    }

    @Override
    public String getSlider_price_min() {
        return slider_price_min;
    }

    @Override
    public void setSlider_price_min(String slider_price_min) {
        this.slider_price_min = slider_price_min;
    }

    @Override
    public float getSlider_price_min_percent() {
        return slider_price_min_percent;
    }

    public void setSlider_price_min_percent(float slider_price_min_percent) {
        this.slider_price_min_percent = slider_price_min_percent;
    }

    @Override
    public String getSlider_point_min() {
        return slider_point_min;
    }

    @Override
    public void setSlider_point_min(String slider_point_min) {
        this.slider_point_min = slider_point_min;
    }

    @Override
    public String getSlider_point_max() {
        return slider_point_max;
    }

    @Override
    public void setSlider_point_max(String slider_point_max) {
        this.slider_point_max = slider_point_max;
    }

    @Override
    public String getSlider_points_scale() {
        return slider_points_scale;
    }

    @Override
    public void setSlider_points_scale(String slider_points_scale) {
        this.slider_points_scale = slider_points_scale;
    }

    @Override
    public String getSlider_cheap_points() {
        return slider_cheap_points;
    }

    @Override
    public void setSlider_cheap_points(String slider_cheap_points) {
        this.slider_cheap_points = slider_cheap_points;
    }

    @Override
    public String getSlider_point_rate() {
        return slider_point_rate;
    }

    @Override
    public void setSlider_point_rate(String slider_point_rate) {
        this.slider_point_rate = slider_point_rate;
    }

    @Override
    public int getIs_cart() {
        return is_cart;
    }

    public void setIs_cart(int is_cart) {
        this.is_cart = is_cart;
    }

    @Override
    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }


    /**
     * Forwards to getPrice rather than reading the field, so a subclass that overrides getPrice
     * changes this value too.
     */
    @Override
    public String getProduct_price() {
        return getPrice();
    }

    /**
     * Likewise forwards to getPoint, giving the string point value, not pointRate.
     */
    @Override
    public String getProduct_point() {
        return getPoint();
    }


    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getOld_single_id() {
        return old_single_id;
    }

    public void setOld_single_id(String old_single_id) {
        this.old_single_id = old_single_id;
    }

    public int getIs_show_date() {
        return is_show_date;
    }

    public void setIs_show_date(int is_show_date) {
        this.is_show_date = is_show_date;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    /**
     * Defaults to 0 until setIs_bind_card is called; its accessors sit further up.
     */
    private int is_bind_card;

    /**
     * Returns the stored text as is; it is not computed from ticketValidStartDate or
     * ticketValidEndDate.
     */
    @Override
    public String getTicket_valid_days() {
        return ticket_valid_days;
    }

    public String getTicketValidStartDate() {
        return ticketValidStartDate;
    }

    public void setTicketValidStartDate(String ticketValidStartDate) {
        this.ticketValidStartDate = ticketValidStartDate;
    }

    public String getTicketValidEndDate() {
        return ticketValidEndDate;
    }

    public void setTicketValidEndDate(String ticketValidEndDate) {
        this.ticketValidEndDate = ticketValidEndDate;
    }

    /**
     * Package-private, unlike the other fields, so classes in this package can read or assign
     * these without the getters and setters.
     */
    String ticketValidStartDate;
    String ticketValidEndDate;
    private String ticket_valid_days;

    public void setTicket_valid_days(String ticket_valid_days) {
        this.ticket_valid_days = ticket_valid_days;
    }
}
