/*
 * Gathers everything the confirmation screen reads into one object with no logic: six product
 * lists, the buyer with nested member data, card and binding data, coupons and promotion messages,
 * amount and points strings with a parallel cdp_ set, flags and notice texts. Each getter returns
 * its field as stored, so lists and nested objects are shared by reference, not copied.
 * OrderConfirmationUser, its OrderConfirmationMember and BindCardEntity are non-static inner
 * classes, so each instance needs an enclosing object.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * The order confirmation page: products by kind, prices (formatted strings), points, coupons,
 * member flags and notices. CLOrderConfirmationWrapper builds it from the confirmation reply.
 */
public class ChimelongOrderConfirmationWapper extends BaseEntity {
    /**
     * Opaque string id, never parsed here; null when unset.
     */
    private String cart_id;
    /**
     * camelCase unlike most fields here; a raw string, and this class enforces no fixed set of
     * values.
     */
    private String orderType;
    /**
     * The six product lists share one item type, ChimelongOrderConfirmationEntity, and differ only
     * by field. Any of them may be null or empty, so code counting items must handle both: hotel
     * with 2 items and scenic null give 2 items in all.
     */
    private List<ChimelongOrderConfirmationEntity> hotel;
    private List<ChimelongOrderConfirmationEntity> scenic;
    private List<ChimelongOrderConfirmationEntity> hotel_restaurants;
    private List<ChimelongOrderConfirmationEntity> scenic_restaurants;
    private List<ChimelongOrderConfirmationEntity> year_card;
    /**
     * Kept apart from the five kind-specific lists; nothing here stops a product from appearing
     * both here and in one of them.
     */
    private List<ChimelongOrderConfirmationEntity> multi_products;
    /**
     * An inner-class instance, so it belongs to an outer wrapper; outside this class it is built
     * with wrapper.new OrderConfirmationUser().
     */
    private OrderConfirmationUser user;
    /**
     * Typed as HotelTravellerEntity; null when unset.
     */
    private HotelTravellerEntity card_info;
    /**
     * Returned by reference, so sorting or filtering it through the getter changes this object's
     * list.
     */
    private List<CLCardTypeEntity> card_types;
    private CLCardTagEntity card_tag;
    /**
     * An inner class like OrderConfirmationUser, so a standalone instance needs an enclosing
     * wrapper.
     */
    private BindCardEntity bind_card;
    private List<ChimelongSapCouponEntity> coupons;
    /**
     * An int, not a boolean, so it is read by numeric comparison. It is set separately from the
     * coupons list, which may still hold items when this is 0.
     */
    private int coupons_show;
    /**
     * The item list for promotions; show_promotion and promotion_title are separate fields and are
     * not derived from it.
     */
    private List<ChimelongShoppingCartPromotionMsgEntity> promotion_msg;
    private String promotion_title;
    /**
     * Reads 0 when unset, the same as an explicit 0.
     */
    private int show_promotion;
    /**
     * A string, not a boolean, so its values are compared as text; null when unset.
     */
    private String is_join;
    /**
     * Every amount here is text except discount_price. Arithmetic needs parsing first, e.g. new
     * BigDecimal("12.50"), which throws on null or empty text.
     */
    private String total_price;
    private String actual_total_price;
    /**
     * Kept apart from actual_total_price, so a display joins the two. Concatenating a null prefix
     * with + prints the text "null".
     */
    private String actual_total_price_prefix;
    private String pay_price;
    private String coupons_price;
    private String promotion_price;
    /**
     * The only amount held as a double, 0.0 when unset. Binary floating point cannot store most
     * decimal fractions exactly: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double discount_price;
    private String discount_total_price;
    /**
     * The points values are strings too, so they need parsing before any sum or comparison.
     */
    private String discount_total_points;
    private String pay_points;
    /**
     * A camelCase amount string among snake_case ones; null when unset.
     */
    private String fillDiffPrice;
    /**
     * A primitive boolean, so absent and false look the same; its bean getter is
     * isPeriodExchangeFlag.
     */
    private boolean periodExchangeFlag;
    /**
     * Starts a cdp_ set that matches total_price, coupons_price, promotion_price, pay_price and
     * pay_points field for field. Each field is set separately, so nothing here keeps the two sets
     * in step.
     */
    private String cdp_total_price;
    private String cdp_coupons_price;
    private String cdp_promotion_price;
    private String cdp_pay_price;
    private String cdp_pay_points;
    /**
     * An int flag, 0 when unset, read by numeric comparison rather than as a boolean.
     */
    private int need_member_pwd;
    /**
     * A plain count with no bound, 0 when unset; nothing ties it to the number of items in the
     * product lists.
     */
    private int passenger_num;
    /**
     * These three booleans carry an is prefix in their names, and their accessors are
     * getIsMemberProduct-style. JavaBeans tools therefore see properties named isMemberProduct,
     * isExistBindId and isExistCoupon.
     */
    private boolean isMemberProduct;
    private boolean isExistBindId;
    private boolean isExistCoupon;
    /**
     * Both alert flags default to false. Their accessors use the is prefix, so the properties are
     * alert_perfect_info and alert_coupon_perfect_info.
     */
    private boolean alert_perfect_info;
    private boolean alert_coupon_perfect_info;
    /**
     * The title and tip texts paired with the alert flags above; they are stored whether or not
     * either flag is true.
     */
    private String perfect_info_title;
    private String perfect_info_tip;
    private String confirm_text;
    private String notice_tips;
    /**
     * A string code kept beside notice_tips and not checked against any set of values here.
     */
    private String notice_type;
    /**
     * A structured notice object, separate from the plain notice strings; null when unset.
     */
    private CLMemberNoticeWrapper confirm_notice;
    /**
     * A three-part text group: short title, description and full content. The idcard_notice_
     * fields below have the same shape.
     */
    private String fraud_short_title;
    private String fraud_desc;
    private String fraud_content;
    /**
     * Like the fraud_ group, the three fields are independent and any of them may be null.
     */
    private String idcard_notice_title;
    private String idcard_notice_desc;
    private String idcard_notice_content;

    /**
     * Non-static, so every instance is tied to an outer ChimelongOrderConfirmationWapper and keeps
     * a hidden reference to it.
     */
    public class OrderConfirmationUser {
        private String name;
        private String username;
        private String mobile;
        /**
         * Stored separately from mobile; nothing here joins the two or checks them.
         */
        private String country_code;
        private String email;
        /**
         * Null when unset, so calls such as getMember().getMember_code() need a null check first.
         */
        private OrderConfirmationMember member;

        /**
         * An inner class of an inner class, so an instance needs a user object, which in turn
         * needs a wrapper: wrapper.new OrderConfirmationUser().new OrderConfirmationMember().
         */
        public class OrderConfirmationMember {
            private String member_code;
            /**
             * Type and number are separate strings; the number is held as text, so leading zeros
             * and letters are kept.
             */
            private String id_card_type;
            private String id_card_no;

            public String getMember_code() {
                return member_code;
            }

            public void setMember_code(String member_code) {
                this.member_code = member_code;
            }

            public String getId_card_type() {
                return id_card_type;
            }

            public void setId_card_type(String id_card_type) {
                this.id_card_type = id_card_type;
            }

            public String getId_card_no() {
                return id_card_no;
            }

            public void setId_card_no(String id_card_no) {
                this.id_card_no = id_card_no;
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public OrderConfirmationMember getMember() {
            return member;
        }

        public void setMember(OrderConfirmationMember member) {
            this.member = member;
        }
    }

    /**
     * A non-static inner class holding three display strings; despite its name it does not extend
     * BaseEntity.
     */
    public class BindCardEntity {
        private String title;
        private String description;
        private String tips;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<ChimelongOrderConfirmationEntity> getHotel() {
        return hotel;
    }

    public void setHotel(List<ChimelongOrderConfirmationEntity> hotel) {
        this.hotel = hotel;
    }

    public List<ChimelongOrderConfirmationEntity> getScenic() {
        return scenic;
    }

    public void setScenic(List<ChimelongOrderConfirmationEntity> scenic) {
        this.scenic = scenic;
    }

    public List<ChimelongOrderConfirmationEntity> getHotel_restaurants() {
        return hotel_restaurants;
    }

    public void setHotel_restaurants(List<ChimelongOrderConfirmationEntity> hotel_restaurants) {
        this.hotel_restaurants = hotel_restaurants;
    }

    public List<ChimelongOrderConfirmationEntity> getScenic_restaurants() {
        return scenic_restaurants;
    }

    public void setScenic_restaurants(List<ChimelongOrderConfirmationEntity> scenic_restaurants) {
        this.scenic_restaurants = scenic_restaurants;
    }

    public List<ChimelongOrderConfirmationEntity> getYear_card() {
        return year_card;
    }

    public void setYear_card(List<ChimelongOrderConfirmationEntity> year_card) {
        this.year_card = year_card;
    }

    public List<ChimelongOrderConfirmationEntity> getMulti_products() {
        return multi_products;
    }

    public void setMulti_products(List<ChimelongOrderConfirmationEntity> multi_products) {
        this.multi_products = multi_products;
    }

    public OrderConfirmationUser getUser() {
        return user;
    }

    public void setUser(OrderConfirmationUser user) {
        this.user = user;
    }

    public HotelTravellerEntity getCard_info() {
        return card_info;
    }

    public void setCard_info(HotelTravellerEntity card_info) {
        this.card_info = card_info;
    }

    public List<CLCardTypeEntity> getCard_types() {
        return card_types;
    }

    public void setCard_types(List<CLCardTypeEntity> card_types) {
        this.card_types = card_types;
    }

    public CLCardTagEntity getCard_tag() {
        return card_tag;
    }

    public void setCard_tag(CLCardTagEntity card_tag) {
        this.card_tag = card_tag;
    }

    public BindCardEntity getBind_card() {
        return bind_card;
    }

    public void setBind_card(BindCardEntity bind_card) {
        this.bind_card = bind_card;
    }

    public List<ChimelongSapCouponEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ChimelongSapCouponEntity> coupons) {
        this.coupons = coupons;
    }

    public int getCoupons_show() {
        return coupons_show;
    }

    public void setCoupons_show(int coupons_show) {
        this.coupons_show = coupons_show;
    }

    public List<ChimelongShoppingCartPromotionMsgEntity> getPromotion_msg() {
        return promotion_msg;
    }

    public void setPromotion_msg(List<ChimelongShoppingCartPromotionMsgEntity> promotion_msg) {
        this.promotion_msg = promotion_msg;
    }

    public String getPromotion_title() {
        return promotion_title;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public int getShow_promotion() {
        return show_promotion;
    }

    public void setShow_promotion(int show_promotion) {
        this.show_promotion = show_promotion;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getActual_total_price() {
        return actual_total_price;
    }

    public void setActual_total_price(String actual_total_price) {
        this.actual_total_price = actual_total_price;
    }

    public String getActual_total_price_prefix() {
        return actual_total_price_prefix;
    }

    public void setActual_total_price_prefix(String actual_total_price_prefix) {
        this.actual_total_price_prefix = actual_total_price_prefix;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getCoupons_price() {
        return coupons_price;
    }

    public void setCoupons_price(String coupons_price) {
        this.coupons_price = coupons_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public String getDiscount_total_price() {
        return discount_total_price;
    }

    public void setDiscount_total_price(String discount_total_price) {
        this.discount_total_price = discount_total_price;
    }

    public String getDiscount_total_points() {
        return discount_total_points;
    }

    public void setDiscount_total_points(String discount_total_points) {
        this.discount_total_points = discount_total_points;
    }

    public String getPay_points() {
        return pay_points;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }

    public String getFillDiffPrice() {
        return fillDiffPrice;
    }

    public void setFillDiffPrice(String fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }

    public boolean isPeriodExchangeFlag() {
        return periodExchangeFlag;
    }

    public void setPeriodExchangeFlag(boolean periodExchangeFlag) {
        this.periodExchangeFlag = periodExchangeFlag;
    }

    public String getCdp_total_price() {
        return cdp_total_price;
    }

    public void setCdp_total_price(String cdp_total_price) {
        this.cdp_total_price = cdp_total_price;
    }

    public String getCdp_coupons_price() {
        return cdp_coupons_price;
    }

    public void setCdp_coupons_price(String cdp_coupons_price) {
        this.cdp_coupons_price = cdp_coupons_price;
    }

    public String getCdp_promotion_price() {
        return cdp_promotion_price;
    }

    public void setCdp_promotion_price(String cdp_promotion_price) {
        this.cdp_promotion_price = cdp_promotion_price;
    }

    public String getCdp_pay_price() {
        return cdp_pay_price;
    }

    public void setCdp_pay_price(String cdp_pay_price) {
        this.cdp_pay_price = cdp_pay_price;
    }

    public String getCdp_pay_points() {
        return cdp_pay_points;
    }

    public void setCdp_pay_points(String cdp_pay_points) {
        this.cdp_pay_points = cdp_pay_points;
    }

    public int getNeed_member_pwd() {
        return need_member_pwd;
    }

    public void setNeed_member_pwd(int need_member_pwd) {
        this.need_member_pwd = need_member_pwd;
    }

    public int getPassenger_num() {
        return passenger_num;
    }

    public void setPassenger_num(int passenger_num) {
        this.passenger_num = passenger_num;
    }

    public boolean getIsMemberProduct() {
        return isMemberProduct;
    }

    public void setIsMemberProduct(boolean isMemberProduct) {
        this.isMemberProduct = isMemberProduct;
    }

    public boolean getIsExistBindId() {
        return isExistBindId;
    }

    public void setIsExistBindId(boolean isExistBindId) {
        this.isExistBindId = isExistBindId;
    }

    public boolean getIsExistCoupon() {
        return isExistCoupon;
    }

    public void setIsExistCoupon(boolean isExistCoupon) {
        this.isExistCoupon = isExistCoupon;
    }

    public boolean isAlert_perfect_info() {
        return alert_perfect_info;
    }

    public void setAlert_perfect_info(boolean alert_perfect_info) {
        this.alert_perfect_info = alert_perfect_info;
    }

    public boolean isAlert_coupon_perfect_info() {
        return alert_coupon_perfect_info;
    }

    public void setAlert_coupon_perfect_info(boolean alert_coupon_perfect_info) {
        this.alert_coupon_perfect_info = alert_coupon_perfect_info;
    }

    public String getPerfect_info_title() {
        return perfect_info_title;
    }

    public void setPerfect_info_title(String perfect_info_title) {
        this.perfect_info_title = perfect_info_title;
    }

    public String getPerfect_info_tip() {
        return perfect_info_tip;
    }

    public void setPerfect_info_tip(String perfect_info_tip) {
        this.perfect_info_tip = perfect_info_tip;
    }

    public String getConfirm_text() {
        return confirm_text;
    }

    public void setConfirm_text(String confirm_text) {
        this.confirm_text = confirm_text;
    }

    public String getNotice_tips() {
        return notice_tips;
    }

    public void setNotice_tips(String notice_tips) {
        this.notice_tips = notice_tips;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public CLMemberNoticeWrapper getConfirm_notice() {
        return confirm_notice;
    }

    public void setConfirm_notice(CLMemberNoticeWrapper confirm_notice) {
        this.confirm_notice = confirm_notice;
    }

    public String getFraud_short_title() {
        return fraud_short_title;
    }

    public void setFraud_short_title(String fraud_short_title) {
        this.fraud_short_title = fraud_short_title;
    }

    public String getFraud_desc() {
        return fraud_desc;
    }

    public void setFraud_desc(String fraud_desc) {
        this.fraud_desc = fraud_desc;
    }

    /**
     * Returns the text as stored. Nothing here escapes or trims it, so any markup in it passes
     * through unchanged.
     */
    public String getFraud_content() {
        return fraud_content;
    }

    public void setFraud_content(String fraud_content) {
        this.fraud_content = fraud_content;
    }

    public String getIdcard_notice_title() {
        return idcard_notice_title;
    }

    public void setIdcard_notice_title(String idcard_notice_title) {
        this.idcard_notice_title = idcard_notice_title;
    }

    public String getIdcard_notice_desc() {
        return idcard_notice_desc;
    }

    public void setIdcard_notice_desc(String idcard_notice_desc) {
        this.idcard_notice_desc = idcard_notice_desc;
    }

    public String getIdcard_notice_content() {
        return idcard_notice_content;
    }

    public void setIdcard_notice_content(String idcard_notice_content) {
        this.idcard_notice_content = idcard_notice_content;
    }
}
