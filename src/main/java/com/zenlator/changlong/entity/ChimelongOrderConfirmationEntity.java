/*
 * Holds the data for one product on an order confirmation page. It carries prices, points, booking
 * dates, ID-card rules, companion counts and display tags, and extends BaseEntity. Every method is
 * a plain getter or setter with no checks or calculation, so callers have to fill and read the
 * fields themselves. Uninitialised primitives read as 0 or false, except is_cheap, which starts at
 * 1. The wrapper-typed fields isAttach and is_member_product stay null until they are set. The
 * lists are stored and returned by reference, so a caller that edits a list it got from a getter
 * is editing this entity's own list.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 游乐场 订单确认页 项目实体类
 */
public class ChimelongOrderConfirmationEntity extends BaseEntity {

    private double cdp_actual_price;
    private String price;
    private String type;
    private String date;
    private String company_code;
    /**
     * Holds whatever list the setter received, or null if it was never set. No copy is made, so
     * the caller and this entity share the same list object.
     */
    private List<ChimelongOrderPriceEntity> price_list;
    private String integral_and_price;
    private String is_applied_str_plus;
    private String description;
    private String cdp_actual_point;
    private String company_name;
    private String cdp_price;
    private String cart_id;
    /**
     * A primitive double, so it reads as 0.0 until it is set. This differs from price and
     * cdp_price, which are kept as Strings and are never parsed or checked here.
     */
    private double discountPrice;
    /**
     * An int flag with no range check. It reads as 0 until setIs_free is called.
     */
    private int is_free;
    private double cdp_total_price;
    private String img_url;
    private String product_name;
    private String is_applied_str;
    private String cdp_pay_type;
    private String booking_date;
    private String default_idcard_type;
    private int open_follow_info;
    private String benefitId;
    /**
     * Both isBundle and idRepeatable are ints rather than booleans, and any int value is accepted.
     * A fresh instance reports 0 for each.
     */
    private int isBundle ;
    private int idRepeatable ;
    private String product_code;
    private int number;

    private String end_booking_date;    // 截止预订时间
    private String date_title;          // 使用时间
    private int is_owner_use_only;      // 是否仅限本人验证
    /**
     * A primitive boolean, so it can never be null and defaults to false. Its getter is
     * isIs_applied, which gives the bean property the name is_applied.
     */
    private boolean is_applied;
    private String is_applied_button;
    /**
     * A wrapper Integer, unlike the other numeric flags, so it stays null until setIsAttach is
     * called. Unboxing the result of getIsAttach into an int at that point throws a
     * NullPointerException.
     */
    private Integer isAttach;
    /**
     * Stored as a float, so any rate is rounded to float precision when it is assigned. For
     * example, 0.1 is kept as the nearest float, not as the exact decimal.
     */
    private float pointRate;
    private int payPoint;
    private String points_tips_description;
    private String showTimeName;
    private String cdp_pay_type_new;
    private int is_promotion;//判断是否展示活动标签
    private String area;//票种所属区域
    private int need_id;//是否身份证
    private String idcard_header_text;//身份证描述内容
    private String idcard_bottom_text;//身份证描述内容
    /**
     * The initialiser makes a new instance report 1 instead of the usual int default of 0. Without
     * a setIs_cheap call, getIs_cheap returns 1, which the code table in the field comment maps to
     * bookable.
     */
    private int is_cheap = 1;//是否火爆 0非火爆 1可预约 2预约已满 3隐藏按钮
    private String card_tag;//卡包显示标签
    /**
     * Kept by reference, just like price_list. A null value here means the setter was never
     * called, while an empty list means it was called with no tags.
     */
    private List<ChimelongPromotionTagEntity> tags;

    /**
     * A wrapper Boolean, so it is null until setIsMemberProduct runs. The setter takes a primitive
     * boolean, which autoboxes, so once the setter has been called this field can no longer be
     * null.
     */
    private Boolean is_member_product;//是否是会员商品

    private String show_tag;   // 门票标签
    private String firstCircusName;    // 锦鲤返回驻场马戏名称
    /**
     * The four companion fields all default to 0. On a fresh instance, both requirements therefore
     * read as 0 (none) and both counts as 0, until the setters below are called.
     */
    private int accompanying_required;  //成人票携带人数要求 0 无 ；1 有
    private int accompanying_num;       //成人票携带人数
    private int passenger_required;     //儿童票携带人数要求 0无 ；1 有
    private int passenger_num;          //携带儿童数量
    /**
     * An int, so values other than 0 and 1 are stored unchanged. Nothing here limits it to the two
     * values listed in its comment.
     */
    private int default_one_person;     //入园默认一人一票 0默认未选中;1默认选中
    private boolean idFlag;            //是否需要验证身份证
    /**
     * The field name begins with "is", but its accessors are isExistCoupon and setExistCoupon,
     * which JavaBeans introspection turns into a property called existCoupon.
     */
    private boolean isExistCoupon;               //商品是否存在票档优惠金额大于0优惠券信息
    /**
     * A primitive boolean that defaults to false. Its accessors follow the is/set pattern, so the
     * bean property is ticketPlusResale.
     */
    private boolean ticketPlusResale;

    public boolean isTicketPlusResale() {
        return ticketPlusResale;
    }

    public void setTicketPlusResale(boolean ticketPlusResale) {
        this.ticketPlusResale = ticketPlusResale;
    }
    public boolean isExistCoupon() {
        return isExistCoupon;
    }

    public void setExistCoupon(boolean existCoupon) {
        isExistCoupon = existCoupon;
    }
    public boolean isIdFlag() {
        return idFlag;
    }

    public void setIdFlag(boolean idFlag) {
        this.idFlag = idFlag;
    }

    public int getAccompanying_required() {
        return accompanying_required;
    }

    public void setAccompanying_required(int accompanying_required) {
        this.accompanying_required = accompanying_required;
    }

    public int getAccompanying_num() {
        return accompanying_num;
    }

    public void setAccompanying_num(int accompanying_num) {
        this.accompanying_num = accompanying_num;
    }

    public int getPassenger_required() {
        return passenger_required;
    }

    public void setPassenger_required(int passenger_required) {
        this.passenger_required = passenger_required;
    }

    public int getPassenger_num() {
        return passenger_num;
    }

    public void setPassenger_num(int passenger_num) {
        this.passenger_num = passenger_num;
    }

    public int getDefault_one_person() {
        return default_one_person;
    }

    public void setDefault_one_person(int default_one_person) {
        this.default_one_person = default_one_person;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public int getNeed_id() {
        return need_id;
    }

    public void setNeed_id(int need_id) {
        this.need_id = need_id;
    }

    public String getIdcard_header_text() {
        return idcard_header_text;
    }

    public void setIdcard_header_text(String idcard_header_text) {
        this.idcard_header_text = idcard_header_text;
    }

    public String getIdcard_bottom_text() {
        return idcard_bottom_text;
    }

    public void setIdcard_bottom_text(String idcard_bottom_text) {
        this.idcard_bottom_text = idcard_bottom_text;
    }

    /**
     * Unlike most accessors in this class, this pair uses a camel-case name. Bean introspection
     * therefore sees the property as isOwnerUseOnly, not as the snake-case field name
     * is_owner_use_only.
     */
    public int getIsOwnerUseOnly() {
        return is_owner_use_only;
    }

    public void setIsOwnerUseOnly(int is_owner_use_only) {
        this.is_owner_use_only = is_owner_use_only;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIdRepeatable() {
        return idRepeatable;
    }

    public void setIdRepeatable(int idRepeatable) {
        this.idRepeatable = idRepeatable;
    }

    public int getIsBundle() {
        return isBundle;
    }

    public void setIsBundle(int isBundle) {
        this.isBundle = isBundle;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public double getCdp_actual_price() {
        return cdp_actual_price;
    }

    /**
     * The parameter is an int, which Java widens to double on assignment. The value returned by
     * getCdp_actual_price is that widened double.
     */
    public void setCdp_actual_price(int cdp_actual_price) {
        this.cdp_actual_price = cdp_actual_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    /**
     * Returns the stored list itself, or null. Adding or removing entries through the returned
     * list changes what this entity holds.
     */
    public List<ChimelongOrderPriceEntity> getPrice_list() {
        return price_list;
    }

    /**
     * Stores the caller's list directly with no null check. Any later changes the caller makes to
     * that list will show up through getPrice_list.
     */
    public void setPrice_list(List<ChimelongOrderPriceEntity> price_list) {
        this.price_list = price_list;
    }

    public String getIntegral_and_price() {
        return integral_and_price;
    }

    public void setIntegral_and_price(String integral_and_price) {
        this.integral_and_price = integral_and_price;
    }

    public String getIs_applied_str_plus() {
        return is_applied_str_plus;
    }

    public void setIs_applied_str_plus(String is_applied_str_plus) {
        this.is_applied_str_plus = is_applied_str_plus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getCdp_actual_point() {
        return cdp_actual_point;
    }

    public void setCdp_actual_point(String cdp_actual_point) {
        this.cdp_actual_point = cdp_actual_point;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCdp_price() {
        return cdp_price;
    }

    public void setCdp_price(String cdp_price) {
        this.cdp_price = cdp_price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
    /**
     * Returns 1 if setIs_cheap was never called, because of the field initialiser. Any other int
     * passed to the setter is returned unchanged.
     */
    public int getIs_cheap() {
        return is_cheap;
    }
    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }
    /**
     * The total is stored separately from cdp_actual_price and number. Nothing in this class
     * recalculates it when either of those changes.
     */
    public double getCdp_total_price() {
        return cdp_total_price;
    }

    public void setCdp_total_price(double cdp_total_price) {
        this.cdp_total_price = cdp_total_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getIs_applied_str() {
        return is_applied_str;
    }

    public void setIs_applied_str(String is_applied_str) {
        this.is_applied_str = is_applied_str;
    }

    public String getCdp_pay_type() {
        return cdp_pay_type;
    }

    public void setCdp_pay_type(String cdp_pay_type) {
        this.cdp_pay_type = cdp_pay_type;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getDefault_idcard_type() {
        return default_idcard_type;
    }

    public void setDefault_idcard_type(String default_idcard_type) {
        this.default_idcard_type = default_idcard_type;
    }

    public int getOpen_follow_info() {
        return open_follow_info;
    }

    public void setOpen_follow_info(int open_follow_info) {
        this.open_follow_info = open_follow_info;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getEnd_booking_date() {
        return end_booking_date;
    }

    public void setEnd_booking_date(String end_booking_date) {
        this.end_booking_date = end_booking_date;
    }

    public String getDate_title() {
        return date_title;
    }

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public boolean isIs_applied() {
        return is_applied;
    }

    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    public String getIs_applied_button() {
        return is_applied_button;
    }

    public void setIs_applied_button(String is_applied_button) {
        this.is_applied_button = is_applied_button;
    }

    /**
     * Returns null until setIsAttach is called. Compare it with equals or check for null before
     * unboxing it.
     */
    public Integer getIsAttach() {
        return isAttach;
    }

    public void setIsAttach(Integer isAttach) {
        this.isAttach = isAttach;
    }

    public float getPointRate() {
        return pointRate;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public int getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public String getPoints_tips_description() {
        return points_tips_description;
    }

    public void setPoints_tips_description(String points_tips_description) {
        this.points_tips_description = points_tips_description;
    }

    public String getShowTimeName() {
        return showTimeName;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public String getCdp_pay_type_new() {
        return cdp_pay_type_new;
    }

    public void setCdp_pay_type_new(String cdp_pay_type_new) {
        this.cdp_pay_type_new = cdp_pay_type_new;
    }

    public int getIs_promotion() {
        return is_promotion;
    }

    public void setIs_promotion(int is_promotion) {
        this.is_promotion = is_promotion;
    }

    public String getCard_tag() {
        return card_tag;
    }

    public void setCard_tag(String card_tag) {
        this.card_tag = card_tag;
    }

    /**
     * Returns the shared list reference from setTags, or null if setTags was never called.
     */
    public List<ChimelongPromotionTagEntity> getTags() {
        return tags;
    }

    public void setTags(List<ChimelongPromotionTagEntity> tags) {
        this.tags = tags;
    }

    /**
     * The return type is Boolean rather than boolean, so the result can be null. Code like if
     * (getIsMemberProduct()) throws a NullPointerException on an instance whose setter was never
     * called.
     */
    public Boolean getIsMemberProduct() {
        return is_member_product;
    }

    /**
     * Accepts a primitive boolean and autoboxes it into the field, so this setter cannot be used
     * to reset the field to null.
     */
    public void setIsMemberProduct(boolean isMemberProduct) {
        this.is_member_product = isMemberProduct;
    }

    public String getArea() {
        return area;
    }
    /**
     * Stores the value with no check, so null and empty strings are kept exactly as given.
     */
    public void setArea(String area) {
        this.area = area;
    }

}
