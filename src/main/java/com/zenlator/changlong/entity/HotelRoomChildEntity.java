/*
 * Describes one bookable room offer under a room type, with price strings, integer flags and
 * counts, and two nested lists: one of ChimelongMXChangCiEntity and one of promotion tags.
 * HotelRoomParentEntity holds a list of these in its room_list, so one room type groups several
 * offers. The class only stores and returns values. Flags such as is_cart, is_member, is_point and
 * is_reserve are ints, not booleans, so their meaning depends on whoever fills them. The getters
 * return the stored list objects themselves, so a change made to a returned list shows in this
 * object.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * @Description: 酒店房型
 */
public class HotelRoomChildEntity extends BaseGroupEntity {
    /**
     * Base price and price are both text, and neither is derived from the other here.
     */
    private String base_price;// 基础价
    private String benefit_id;// 权益id
    /**
     * Booking status is an int and defaults to 0 when it is never set.
     */
    private int booking;//状态
    private int is_cart;// 是否加入购物车
    private int is_member;//是否会员
    private int is_point;// 是否积分
    private int is_reserve;
    /**
     * Purchase limit. 0 is both the default and a possible value, so an unset limit can't be told
     * apart from a limit of zero.
     */
    private int limit_nums;//购买限制数量
    /**
     * There is no initializer, so this list stays null until setMaxi_list is called.
     */
    private List<ChimelongMXChangCiEntity> maxi_list;
    private String popup_tips;//弹出提示
    private String price;//价格
    private String product_name;//商品名称
    private String product_type;//商品类型
    /**
     * Follows the same rule as maxi_list: it is null until set, and the list passed in is stored
     * as is.
     */
    private List<ChimelongSAPPromotionTagEntity> promotion_tags;//促销标签列表
    /**
     * Quantity is an int here, unlike the String qty in the price calendar entity.
     */
    private int qty;//数量
    private String show_tag;//显示标签
    private String single_id;


    public String getBase_price() {
        return base_price;
    }


    public String getBenefit_id() {
        return benefit_id;
    }


    public int getBooking() {
        return booking;
    }

    public int getIs_cart() {
        return is_cart;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_point() {
        return is_point;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public int getLimit_nums() {
        return limit_nums;
    }

    public List<ChimelongMXChangCiEntity> getMaxi_list() {
        return maxi_list;
    }

    public String getPopup_tips() {
        return popup_tips;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_name() {
        return product_name;
    }


    public String getProduct_type() {
        return product_type;
    }

    public List<ChimelongSAPPromotionTagEntity> getPromotion_tags() {
        return promotion_tags;
    }


    public int getQty() {
        return qty;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public String getSingle_id() {
        return single_id;
    }


    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setBenefit_id(String benefit_id) {
        this.benefit_id = benefit_id;
    }

    public void setBooking(int booking) {
        this.booking = booking;
    }

    public void setIs_cart(int is_cart) {
        this.is_cart = is_cart;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    public void setMaxi_list(List<ChimelongMXChangCiEntity> maxi_list) {
        this.maxi_list = maxi_list;
    }

    public void setPopup_tips(String popup_tips) {
        this.popup_tips = popup_tips;
    }


    public void setPrice(String price) {
        this.price = price;
    }


    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPromotion_tags(List<ChimelongSAPPromotionTagEntity> promotion_tags) {
        this.promotion_tags = promotion_tags;
    }


    public void setQty(int qty) {
        this.qty = qty;
    }


    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }


    public void setSingle_id(String single_id) {
        this.single_id = single_id;
    }

}
