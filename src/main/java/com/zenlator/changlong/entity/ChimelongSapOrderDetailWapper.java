/*
 * Holds one order's detail as a flat set of private fields, each reached only through a getter and
 * setter pair that stores or returns the value unchanged, with no validation, conversion or
 * derived values. Item groups are kept as lists of ChimelongSapOrderDetailEntity, bind card data
 * as the inner BindCardEntity, and notice, card tag and year-card text as their own entity types.
 * No field is tied to another and no call order is needed. Fields never set keep Java defaults:
 * ints read 0, booleans false, the double 0.0, and every String, list or object reference null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 订单详情模型
 */
public class ChimelongSapOrderDetailWapper extends BaseEntity {

    /**
     * The numeric status is kept apart from the order_status text below. The class does not link
     * the two, so calling the setter for one leaves the other as it was.
     */
    private int status;
    // 订单状态名称
    private String order_status;
    private String order_status_icon;
    // 订单编号
    private String increment_id;
    // 订单创建时间
    private String order_date;
    private String order_channel;
    // 余额支付
    private String pay_money;
    /**
     * Stored separately from pay_money, so setting the amount does not set this title, and the
     * reverse is also true.
     */
    private String pay_money_title;
    // 积分支付
    private String pay_point_title;
    /**
     * Held as a String like the money fields, so any arithmetic on it needs parsing by the caller.
     */
    private String pay_integral;

    private String order_money; // 订单金额
    private String mobile; // 购票人手机
    private String email; // 邮箱
    private String name; // 购票人姓名
    private String pay_date; // 支付时间
    private String cancel_all_text; // 去解除提示alert
    /**
     * An int, unlike the String date fields such as order_date and pay_date. It reads 0 until set.
     */
    private int expired_date; // 门票有效期
    private String scenic_id; // 景区门票ID
    private String hotel_id;
    private String coupons_money; // 优惠券金额
    /**
     * A primitive boolean read through isHasScienceRestaurants, so the accessor name keeps the
     * "has" prefix after "is".
     */
    private boolean hasScienceRestaurants;
    /**
     * total_discount_money is an int while discount_money and coupons_money are Strings. No
     * conversion happens between them here, so a caller comparing them must parse the Strings
     * itself.
     */
    private int total_discount_money; // 优惠总金额
    private String discount_money; // 优惠金额
    /**
     * Lists are kept by reference: setScenics stores the list it is given and getScenics hands
     * back that same object. A caller that changes the returned list changes the list held here.
     * The other list fields work the same way.
     */
    private List<ChimelongSapOrderDetailEntity> scenics; // 景点列表
    private List<ChimelongSapOrderDetailEntity> hotels; // 酒店列表
    private List<ChimelongSapOrderDetailEntity> scenic_restaurants; // 景区餐厅
    private List<ChimelongSapOrderDetailEntity> year_cards; // 年卡
    private List<ChimelongSapOrderDetailEntity> hotel_restaurants; // 酒店餐券
    private String hotel_restaurant_id; // 酒店餐券实际使用商品
    private String scenic_restaurant_id; // 景区餐券实际使用商品
    private String coupon_activity_url; // 发送优惠券的url
    private String coupon_activity_img; // 优惠券icon 字段
    /**
     * These flags are ints rather than booleans, and the class gives no meaning to any value.
     * Callers decide how to read 0 or any other number; unset they read 0.
     */
    private int is_pickup_ticket; // 是否支持取票
    private int is_code_button; // 是否支持二维码
    private int ticket_button_type; // 按钮样式类型
    private String ticket_button_name; // 按钮名称
    private String ticket_button_url; // 按钮跳转地址
    private String ticket_button_alert; // 提示信息
    private int is_resc_button; // 是否支持积分兑换
    /**
     * A single String id, separate from the hotel_period list further down. Setting one does not
     * update the other.
     */
    private String hotel_period_id; // 允许使用的酒店景区场次有效期id

    /**
     * An int, not a boolean like hasScienceRestaurants, so its getter is
     * getHasUnpaidCommissionOrder rather than an is-prefixed one.
     */
    private int hasUnpaidCommissionOrder;

    /**
     * Holds the inner BindCardEntity. It stays null until setBind_card is called.
     */
    private BindCardEntity bind_card;
    private String year_card_id;
    private List<ChimelongSapOrderDetailEntity> hotel_period;
    /**
     * The product list and its multi_products_title are set separately; nothing fills the title
     * from the list.
     */
    private List<ChimelongSapOrderDetailEntity> multi_products;
    private String multi_products_title;
    /**
     * Ints like the other is_ flags, defaulting to 0 when never set.
     */
    private int is_can_pay;
    private int is_can_cancel;
    private String order_tips; // 订单提示信息

    /**
     * 订单详情注意事项
     */
    private ChimelongNoticeEntity notice;
    private CLCardTagEntity card_tag;
    private int is_cancel_all;
    /**
     * A camelCase field kept apart from increment_id. Neither value is derived from the other.
     */
    private String sapOrderCode;
    // 订单类型
    private int order_type;
    private int order_can_delete;
    private int canModifyPassenger;
    /**
     * A primitive boolean read through isPeriodExchangeFlag, false until set.
     */
    private boolean periodExchangeFlag;
    /**
     * A double, unlike the String money fields. Binary rounding can show in arithmetic on it; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double fillDiffPrice;
    /**
     * The only list whose elements are ChimelongYearCardInfoEntity rather than
     * ChimelongSapOrderDetailEntity.
     */
    private List<ChimelongYearCardInfoEntity> text_desc;


    /**
     * 绑卡信息
     */
    public class BindCardEntity {

        /**
         * BindCardEntity is a non-static inner class, so each instance belongs to an enclosing
         * ChimelongSapOrderDetailWapper and must be created from one, as in detail.new
         * BindCardEntity(). It declares no constructor, and its four String fields start null.
         */
        private String title;
        private String card_info;
        private String description;
        private String customer_name;

        /**
         * BindCardEntity's accessors, like the outer ones, store and return values without checks.
         */
        public String getCard_info() {
            return card_info;
        }

        public void setCard_info(String card_info) {
            this.card_info = card_info;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * An int rather than a boolean, returned as stored; 0 when never set.
     */
    public int getCanModifyPassenger() {
        return canModifyPassenger;
    }

    public void setCanModifyPassenger(int canModifyPassenger) {
        this.canModifyPassenger = canModifyPassenger;
    }

    public String getHotel_restaurant_id() {
        return hotel_restaurant_id;
    }

    public void setHotel_restaurant_id(String hotel_restaurant_id) {
        this.hotel_restaurant_id = hotel_restaurant_id;
    }

    public String getScenic_restaurant_id() {
        return scenic_restaurant_id;
    }

    public void setScenic_restaurant_id(String scenic_restaurant_id) {
        this.scenic_restaurant_id = scenic_restaurant_id;
    }

    public String getHotel_period_id() {
        return hotel_period_id;
    }

    public void setHotel_period_id(String hotel_period_id) {
        this.hotel_period_id = hotel_period_id;
    }

    public String getTicket_button_name() {
        return ticket_button_name;
    }

    public void setTicket_button_name(String ticket_button_name) {
        this.ticket_button_name = ticket_button_name;
    }

    public String getTicket_button_url() {
        return ticket_button_url;
    }

    public void setTicket_button_url(String ticket_button_url) {
        this.ticket_button_url = ticket_button_url;
    }

    public String getCoupon_activity_url() {
        return coupon_activity_url;
    }

    public void setCoupon_activity_url(String coupon_activity_url) {
        this.coupon_activity_url = coupon_activity_url;
    }

    public String getCoupon_activity_img() {
        return coupon_activity_img;
    }

    public void setCoupon_activity_img(String coupon_activity_img) {
        this.coupon_activity_img = coupon_activity_img;
    }

    public int getIs_pickup_ticket() {
        return is_pickup_ticket;
    }

    public void setIs_pickup_ticket(int is_pickup_ticket) {
        this.is_pickup_ticket = is_pickup_ticket;
    }

    public int getIs_code_button() {
        return is_code_button;
    }

    public void setIs_code_button(int is_code_button) {
        this.is_code_button = is_code_button;
    }

    public int getTicket_button_type() {
        return ticket_button_type;
    }

    public void setTicket_button_type(int ticket_button_type) {
        this.ticket_button_type = ticket_button_type;
    }

    public String getTicket_button_alert() {
        return ticket_button_alert;
    }

    public void setTicket_button_alert(String ticket_button_alert) {
        this.ticket_button_alert = ticket_button_alert;
    }

    public int getIs_resc_button() {
        return is_resc_button;
    }

    public void setIs_resc_button(int is_resc_button) {
        this.is_resc_button = is_resc_button;
    }

    public ChimelongNoticeEntity getNotice() {
        return notice;
    }

    public void setNotice(ChimelongNoticeEntity notice) {
        this.notice = notice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_status_icon() {
        return order_status_icon;
    }

    public void setOrder_status_icon(String order_status_icon) {
        this.order_status_icon = order_status_icon;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_can_delete() {
        return order_can_delete;
    }

    public void setOrder_can_delete(int order_can_delete) {
        this.order_can_delete = order_can_delete;
    }

    public int getExpired_date() {
        return expired_date;
    }

    public void setExpired_date(int expired_date) {
        this.expired_date = expired_date;
    }

    public int getIs_cancel_all() {
        return is_cancel_all;
    }

    public void setIs_cancel_all(int is_cancel_all) {
        this.is_cancel_all = is_cancel_all;
    }

    public int getTotal_discount_money() {
        return total_discount_money;
    }

    public void setTotal_discount_money(int total_discount_money) {
        this.total_discount_money = total_discount_money;
    }

    /**
     * Returns the stored list itself, or null if setText_desc was never called.
     */
    public List<ChimelongYearCardInfoEntity> getText_desc() {
        return text_desc;
    }

    public void setText_desc(List<ChimelongYearCardInfoEntity> text_desc) {
        this.text_desc = text_desc;
    }

    public String getCancel_all_text() {
        return cancel_all_text;
    }

    public void setCancel_all_text(String cancel_all_text) {
        this.cancel_all_text = cancel_all_text;
    }

    /**
     * Returns the stored CLCardTagEntity reference, which is null until set.
     */
    public CLCardTagEntity getCard_tag() {
        return card_tag;
    }

    public void setCard_tag(CLCardTagEntity card_tag) {
        this.card_tag = card_tag;
    }

    public String getCoupons_money() {

        return coupons_money;
    }

    public void setCoupons_money(String coupons_money) {
        this.coupons_money = coupons_money;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getIncrement_id() {
        return increment_id;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_channel() {
        return order_channel;
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    /**
     * Reads a field declared further down. Java lets members refer to fields declared later in the
     * class body, so the placement has no effect.
     */
    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    /**
     * Declared after its accessors but otherwise like the other String fields; it starts null.
     */
    private String pay_way;

    public String getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    /**
     * Hands back the stored list without copying; null when unset.
     */
    public List<ChimelongSapOrderDetailEntity> getScenics() {
        return scenics;
    }

    public void setScenics(List<ChimelongSapOrderDetailEntity> scenics) {
        this.scenics = scenics;
    }

    public List<ChimelongSapOrderDetailEntity> getScenic_restaurants() {
        return scenic_restaurants;
    }

    public void setScenic_restaurants(List<ChimelongSapOrderDetailEntity> scenic_restaurants) {
        this.scenic_restaurants = scenic_restaurants;
    }

    public List<ChimelongSapOrderDetailEntity> getYear_cards() {
        return year_cards;
    }

    public void setYear_cards(List<ChimelongSapOrderDetailEntity> year_cards) {
        this.year_cards = year_cards;
    }

    public List<ChimelongSapOrderDetailEntity> getHotels() {
        return hotels;
    }

    public void setHotels(List<ChimelongSapOrderDetailEntity> hotels) {
        this.hotels = hotels;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    public List<ChimelongSapOrderDetailEntity> getHotel_restaurants() {
        return hotel_restaurants;
    }

    public void setHotel_restaurants(List<ChimelongSapOrderDetailEntity> hotel_restaurants) {
        this.hotel_restaurants = hotel_restaurants;
    }

    public int getIs_can_pay() {
        return is_can_pay;
    }

    public void setIs_can_pay(int is_can_pay) {
        this.is_can_pay = is_can_pay;
    }

    public int getHasUnpaidCommissionOrder() {
        return hasUnpaidCommissionOrder;
    }

    public void setHasUnpaidCommissionOrder(int hasUnpaidCommissionOrder) {
        this.hasUnpaidCommissionOrder = hasUnpaidCommissionOrder;
    }

    public int getIs_can_cancel() {
        return is_can_cancel;
    }

    public void setIs_can_cancel(int is_can_cancel) {
        this.is_can_cancel = is_can_cancel;
    }

    public String getOrder_tips() {
        return order_tips;
    }

    public void setOrder_tips(String order_tips) {
        this.order_tips = order_tips;
    }

    public String getPay_money_title() {
        return pay_money_title;
    }

    public void setPay_money_title(String pay_money_title) {
        this.pay_money_title = pay_money_title;
    }

    public String getPay_point_title() {
        return pay_point_title;
    }

    public void setPay_point_title(String pay_point_title) {
        this.pay_point_title = pay_point_title;
    }

    /**
     * May return null, since no BindCardEntity is created unless setBind_card supplies one.
     */
    public BindCardEntity getBind_card() {
        return bind_card;
    }

    public void setBind_card(BindCardEntity bind_card) {
        this.bind_card = bind_card;
    }

    public String getYear_card_id() {
        return year_card_id;
    }

    public void setYear_card_id(String year_card_id) {
        this.year_card_id = year_card_id;
    }

    public List<ChimelongSapOrderDetailEntity> getHotel_period() {
        return hotel_period;
    }

    public void setHotel_period(List<ChimelongSapOrderDetailEntity> hotel_period) {
        this.hotel_period = hotel_period;
    }

    public boolean isHasScienceRestaurants() {
        return hasScienceRestaurants;
    }

    public void setHasScienceRestaurants(boolean hasScienceRestaurants) {
        this.hasScienceRestaurants = hasScienceRestaurants;
    }

    public String getSapOrderCode() {
        return sapOrderCode;
    }

    public void setSapOrderCode(String sapOrderCode) {
        this.sapOrderCode = sapOrderCode;
    }

    public List<ChimelongSapOrderDetailEntity> getMulti_products() {
        return multi_products;
    }

    public void setMulti_products(List<ChimelongSapOrderDetailEntity> multi_products) {
        this.multi_products = multi_products;
    }

    public String getMulti_products_title() {
        return multi_products_title;
    }

    public void setMulti_products_title(String multi_products_title) {
        this.multi_products_title = multi_products_title;
    }

    public boolean isPeriodExchangeFlag() {
        return periodExchangeFlag;
    }

    public void setPeriodExchangeFlag(boolean periodExchangeFlag) {
        this.periodExchangeFlag = periodExchangeFlag;
    }

    /**
     * Returns the primitive double, 0.0 when never set, so callers never receive null here.
     */
    public double getFillDiffPrice() {
        return fillDiffPrice;
    }

    public void setFillDiffPrice(double fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }
}
