/*
 * Holds the whole cart response: the item list, promotion messages, totals, point figures, titles,
 * error text and int flags, plus a card tag and an order note object. Apart from its accessors,
 * the class has no logic. Most String getters return StringUtils.nullToEmpty(field) rather than
 * the raw field. global_error, global_error_code and every list and object field are returned as
 * stored, so they are null until set. Setters store values unchanged, so the helper applies only
 * on reading.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

/**
 * 购物车一级实体类
 *
 */

public class ChimelongShoppingCartWapper extends BaseEntity {
    /**
     * global_error and global_error_code are both Strings, and unlike most String fields here
     * their getters skip nullToEmpty.
     */
    private String global_error;
    /**
     * An int flag with no range check, which reads as 0 until set.
     */
    private int is_booking;
    private String global_error_code;
    private int apply_promotion;
    private List<ChimelongShoppingCartPromotionMsgEntity> promotion_msg;
    /**
     * actual_total_price and its prefix are kept as separate Strings, and nothing in this class
     * joins or formats them.
     */
    private String actual_total_price;
    private String actual_total_price_prefix;
    /**
     * An int, while the matching cash part is a String, so the two halves need different handling
     * when combined.
     */
    private int cart_required_points;// 走合算优惠必须要支付的积分
    private String cart_required_money;// 走合算优惠的现金部分
    private String actual_price;
    private int is_options;
    private List<ChimelongShoppingCartEntity> list;
    /**
     * Held as a String even though cart_required_points is an int, so comparing the two needs a
     * parse.
     */
    private String my_available_points;
    private String potential_promotion;
    private String total_price;
    private String discount_total_price;
    private String promotion_title_new;
    private String top_long_title;
    private String top_short_title;

    /**
     * An object field with no default, so getCard_tag returns null until setCard_tag is called.
     */
    private CLCardTagEntity card_tag;
    private String discount_price;
    /**
     * Also returned as stored, and null until set.
     */
    private CLShoppingCartAddOrderNoteEntity promotion_order_note;

    private String discount_total_points;

    public String getActual_price() {
        // Passes the stored value through StringUtils.nullToEmpty on each read. The field itself
        // keeps whatever the setter stored.
        return StringUtils.nullToEmpty(actual_price);
    }

    public String getActual_total_price() {
        return StringUtils.nullToEmpty(actual_total_price);
    }

    public String getActual_total_price_prefix() {
        return StringUtils.nullToEmpty(actual_total_price_prefix);
    }

    public int getApply_promotion() {
        return apply_promotion;
    }

    public CLCardTagEntity getCard_tag() {
        return card_tag;
    }

    public String getCart_required_money() {
        return StringUtils.nullToEmpty(cart_required_money);
    }

    /**
     * Returns 0 when never set.
     */
    public int getCart_required_points() {
        return cart_required_points;
    }

    public String getDiscount_price() {
        return StringUtils.nullToEmpty(discount_price);
    }

    public String getDiscount_total_points() {
        return StringUtils.nullToEmpty(discount_total_points);
    }

    public String getDiscount_total_price() {
        return StringUtils.nullToEmpty(discount_total_price);
    }

    /**
     * Returns the raw field, without nullToEmpty.
     */
    public String getGlobal_error() {
        return global_error;
    }

    public String getGlobal_error_code() {
        return global_error_code;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public int getIs_options() {
        return is_options;
    }

    /**
     * Returns the stored list reference, which is null until setList is called.
     */
    public List<ChimelongShoppingCartEntity> getList() {
        return list;
    }

    public String getMy_available_points() {
        return StringUtils.nullToEmpty(my_available_points);
    }

    public String getPotential_promotion() {
        return StringUtils.nullToEmpty(potential_promotion);
    }

    /**
     * Returned as stored, like the other list fields.
     */
    public List<ChimelongShoppingCartPromotionMsgEntity> getPromotion_msg() {
        return promotion_msg;
    }

    public CLShoppingCartAddOrderNoteEntity getPromotion_order_note() {
        return promotion_order_note;
    }

    public String getPromotion_title_new() {
        return StringUtils.nullToEmpty(promotion_title_new);
    }

    public String getTop_long_title() {
        return StringUtils.nullToEmpty(top_long_title);
    }

    public String getTop_short_title() {
        return StringUtils.nullToEmpty(top_short_title);
    }

    public String getTotal_price() {
        return StringUtils.nullToEmpty(total_price);
    }

    /**
     * Stores the argument as given, including null. Only the getter applies nullToEmpty.
     */
    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setActual_total_price(String actual_total_price) {
        this.actual_total_price = actual_total_price;
    }

    public void setActual_total_price_prefix(String actual_total_price_prefix) {
        this.actual_total_price_prefix = actual_total_price_prefix;
    }

    public void setApply_promotion(int apply_promotion) {
        this.apply_promotion = apply_promotion;
    }

    public void setCard_tag(CLCardTagEntity card_tag) {
        this.card_tag = card_tag;
    }

    public void setCart_required_money(String cart_required_money) {
        this.cart_required_money = cart_required_money;
    }

    public void setCart_required_points(int cart_required_points) {
        this.cart_required_points = cart_required_points;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_total_points(String discount_total_points) {
        this.discount_total_points = discount_total_points;
    }

    public void setDiscount_total_price(String discount_total_price) {
        this.discount_total_price = discount_total_price;
    }

    public void setGlobal_error(String global_error) {
        this.global_error = global_error;
    }

    public void setGlobal_error_code(String global_error_code) {
        this.global_error_code = global_error_code;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public void setIs_options(int is_options) {
        this.is_options = is_options;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setList(List<ChimelongShoppingCartEntity> list) {
        this.list = list;
    }

    public void setMy_available_points(String my_available_points) {
        this.my_available_points = my_available_points;
    }

    public void setPotential_promotion(String potential_promotion) {
        this.potential_promotion = potential_promotion;
    }

    public void setPromotion_msg(List<ChimelongShoppingCartPromotionMsgEntity> promotion_msg) {
        this.promotion_msg = promotion_msg;
    }

    public void setPromotion_order_note(CLShoppingCartAddOrderNoteEntity promotion_order_note) {
        this.promotion_order_note = promotion_order_note;
    }

    public void setPromotion_title_new(String promotion_title_new) {
        this.promotion_title_new = promotion_title_new;
    }

    public void setTop_long_title(String top_long_title) {
        this.top_long_title = top_long_title;
    }

    public void setTop_short_title(String top_short_title) {
        this.top_short_title = top_short_title;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
