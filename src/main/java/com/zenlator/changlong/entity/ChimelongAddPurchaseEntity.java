/*
 * Models one product line offered for purchase. It carries the product's ids, codes and names,
 * with parallel _new variants, plus its company, price text, visit or stay dates, quantities and
 * limits. It also holds promotion, tag and error text, and nested lists of sessions and calendar
 * prices. Every method is a plain accessor, so the class keeps no rules of its own: values are
 * stored as given and lists are kept by reference. Unset strings stay null and unset ints stay 0,
 * and the two booleans isShowItem and isSelect are read and written like the rest.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;

import java.util.List;

public class ChimelongAddPurchaseEntity extends BaseEntity {
    private String apply_date;
    private String booking_date;//预约时间(如果预约的话)
    private String booking_desc;//预约说明
    private String buy_tips;//购买提示
    private String card_tag;//卡本身的一些tag
    private String company_code;//company code
    private String company_id;//company id
    private String company_name;//company name
    private String configCode;
    private String error_code;//错误提示code
    private String error_msg;//错误提示文案
    private String icbc_desc;//工行活动提示
    private String in_date;//入园日期
    /**
     * Unlike in_date and out_date, which are plain strings, this is a nested
     * ChimelongSAPDateInfoEntity object and is null until set.
     */
    private ChimelongSAPDateInfoEntity init_date;
    private String init_price;//原价
    /**
     * An int flag rather than a boolean; it reads 0 when never set, and the class puts no bound on
     * other values.
     */
    private int is_need_id;//是否需要登记id
    /**
     * Another int flag that reads 0 until set; the class accepts any int, not just 0 or 1.
     */
    private int is_recommend;//是否推荐
    private String limit_msg;//限购提示
    /**
     * Defaults to 0 when unset, and the class never checks qty or number against it.
     */
    private int limit_nums;//限购数量
    /**
     * The list is stored by reference: setMaxi keeps the caller's list and getMaxi hands back that
     * same object, so changes made through either are shared.
     */
    private List<ChimelongMXChangCiEntity> maxi;//场次
    private int no_plus;
    /**
     * Separate from qty; the class keeps both ints independently and never syncs one to the other.
     */
    private int number;
    private String origin_tag;//卡本身的一些tag
    private String out_date;//离园日期
    /**
     * Price is text, as are init_price and the other money fields, so any comparison or sum needs
     * parsing first, and a null or non-numeric value has to be handled by the caller.
     */
    private String price;
    /**
     * Shared by reference like maxi, and null until setPriceCalendars is called.
     */
    private List<HotelProductCalendarPrice> priceCalendars;//价格日历
    private String product_code;//商品code
    /**
     * The _new fields for code, id and name sit beside the plain ones, and the class never copies
     * one into the other, so each pair must be set on its own.
     */
    private String product_code_new;
    private String product_id;//商品id
    private String product_id_new;
    private String product_img;//代表商品的图片
    private String product_name;//商品名
    private String product_name_new;
    private String product_type;//商品类型
    private String promotion_code;//促销code
    private String promotion_content;//促销内容
    private String promotion_title;//促销文案
    private int qty;//数量
    private String tag;//tag标签字样
    /**
     * An int with default 0; no method here measures or updates it, so it keeps whatever value was
     * last set.
     */
    private int textPriceWidth;//宽
    private String which_tag;
    /**
     * Defaults to false, so an item is not flagged as shown until setShowItem(true) is called.
     */
    private boolean isShowItem;//是否显示该Item
    private String showTimeCode;
    /**
     * Defaults to false; its accessors are isSelect and setSelect, so under the JavaBeans naming
     * rule the property is called select.
     */
    private boolean isSelect;

    /**
     * Empty no-argument constructor that leaves every field at its default, so an instance can be
     * created with no arguments and filled through the setters afterwards.
     */
    public ChimelongAddPurchaseEntity() {

    }

    public String getApply_date() {
        return this.apply_date;
    }

    public String getBooking_date() {
        return this.booking_date;
    }

    public String getBooking_desc() {
        return this.booking_desc;
    }

    public String getBuy_tips() {
        return this.buy_tips;
    }

    public String getCard_tag() {
        return this.card_tag;
    }

    public String getCompany_code() {
        return this.company_code;
    }

    public String getCompany_id() {
        return this.company_id;
    }

    public String getCompany_name() {
        return this.company_name;
    }

    public String getConfigCode() {
        return configCode;
    }

    public String getError_code() {
        return this.error_code;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public String getIcbc_desc() {
        return this.icbc_desc;
    }

    public String getIn_date() {
        return this.in_date;
    }

    public ChimelongSAPDateInfoEntity getInit_date() {
        return this.init_date;
    }

    public String getInit_price() {
        return this.init_price;
    }

    /**
     * Returns the raw int, so callers compare it with their own constant rather than testing a
     * boolean.
     */
    public int getIs_need_id() {
        return this.is_need_id;
    }

    public int getIs_recommend() {
        return this.is_recommend;
    }

    public String getLimit_msg() {
        return this.limit_msg;
    }

    public int getLimit_nums() {
        return this.limit_nums;
    }

    public List<ChimelongMXChangCiEntity> getMaxi() {
        return this.maxi;
    }

    public int getNo_plus() {
        return this.no_plus;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOrigin_tag() {
        return this.origin_tag;
    }

    public String getOut_date() {
        return this.out_date;
    }

    public String getPrice() {
        return this.price;
    }

    public List<HotelProductCalendarPrice> getPriceCalendars() {
        return this.priceCalendars;
    }

    public String getProduct_code() {
        return this.product_code;
    }

    public String getProduct_code_new() {
        return this.product_code_new;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getProduct_id_new() {
        return this.product_id_new;
    }

    public String getProduct_img() {
        return this.product_img;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public String getProduct_name_new() {
        return this.product_name_new;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public String getPromotion_code() {
        return this.promotion_code;
    }

    public String getPromotion_content() {
        return this.promotion_content;
    }

    public String getPromotion_title() {
        return this.promotion_title;
    }

    public int getQty() {
        return this.qty;
    }

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public String getTag() {
        return this.tag;
    }

    public int getTextPriceWidth() {
        return this.textPriceWidth;
    }

    public String getWhich_tag() {
        return this.which_tag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowItem() {
        return isShowItem;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public void setBooking_desc(String booking_desc) {
        this.booking_desc = booking_desc;
    }

    public void setBuy_tips(String buy_tips) {
        this.buy_tips = buy_tips;
    }

    public void setCard_tag(String card_tag) {
        this.card_tag = card_tag;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setIcbc_desc(String icbc_desc) {
        this.icbc_desc = icbc_desc;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setInit_date(ChimelongSAPDateInfoEntity init_date) {
        this.init_date = init_date;
    }

    public void setInit_price(String init_price) {
        this.init_price = init_price;
    }

    public void setIs_need_id(int is_need_id) {
        this.is_need_id = is_need_id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setLimit_msg(String limit_msg) {
        this.limit_msg = limit_msg;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    /**
     * Passing null clears the session list; no empty list is put in its place.
     */
    public void setMaxi(List<ChimelongMXChangCiEntity> maxi) {
        this.maxi = maxi;
    }

    public void setNo_plus(int no_plus) {
        this.no_plus = no_plus;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrigin_tag(String origin_tag) {
        this.origin_tag = origin_tag;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceCalendars(List<HotelProductCalendarPrice> priceCalendars) {
        this.priceCalendars = priceCalendars;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_code_new(String product_code_new) {
        this.product_code_new = product_code_new;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_id_new(String product_id_new) {
        this.product_id_new = product_id_new;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_name_new(String product_name_new) {
        this.product_name_new = product_name_new;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public void setPromotion_content(String promotion_content) {
        this.promotion_content = promotion_content;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Writes isSelect; the parameter is named select, which is why the assignment needs no this
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowItem(boolean showItem) {
        isShowItem = showItem;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTextPriceWidth(int textPriceWidth) {
        this.textPriceWidth = textPriceWidth;
    }

    public void setWhich_tag(String which_tag) {
        this.which_tag = which_tag;
    }
}
