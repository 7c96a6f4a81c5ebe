/*
 * Holds one cart line item as a plain mutable bean: each field is read and written only through a
 * matching getter and setter, with no checks, conversions or defaults beyond Java's zero values.
 * Money and point values come in mixed forms: most are Strings, price and pay_cash are floats, and
 * payMoney, pay_point, payPoint and savingPoint are ints. Nothing here keeps related fields in
 * step, so a caller that changes one amount must set its sibling fields itself. The tags list is
 * stored and returned by reference, so a change made through either side is seen by both.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 购物车商品实体类
 *
 */

public class ChimelongShoppingCartEntity extends BaseEntity {
    /**
     * String fields such as this one are held exactly as set, and an unset one reads as null.
     */
    private String category_code;
    private String card_tag;
    private String show_time;
    private String show_tag;
    /**
     * pay_integral is a String and is independent of the int fields pay_point and payPoint, so
     * updating one does not update the others.
     */
    private String pay_integral;
    private String points_tips_description;
    private String price_prefix;
    private String price_suffix;
    private String point;
    private String point_prefix;
    private String point_suffix;
    private String point_cash_text;
    /**
     * The is_* fields and pay_type are ints, not booleans. Nothing limits their range, so any int
     * that is set is returned unchanged, and an unset one reads as 0.
     */
    private int is_cheap;
    private int pay_type;
    private String icbc_desc;
    private String sub_total;
    /**
     * errorCode and error_msg are separate fields, so setting the code leaves the message as it
     * was.
     */
    private int errorCode;
    /**
     * payMoney is an int while pay_cash is a float, and neither is derived from the other.
     */
    private int payMoney;
    private int pay_point;
    private int is_free;
    /**
     * Package-private, unlike the other fields, so classes in com.zenlator.changlong.entity can
     * read or write it without going through the setter.
     */
    int minLeastCashValue;
    /**
     * False until setGroupCheckedAll is called. Its getter is isGroupCheckedAll.
     */
    private boolean isGroupCheckedAll;

    /**
     * Written by both setIsShowGroupTitle and setShowGroupTitle, so either setter changes the same
     * flag.
     */
    private boolean isShowGroupTitle;

    //获得折扣标签信息
    private List<ChimelongPromotionTagEntity> tags;

    /**
     * payPoint and pay_point are two separate ints with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private int payPoint;
    /**
     * real_price is a String kept apart from the float price and the String priceStr. None of the
     * three is computed from another.
     */
    private String real_price;
    private String promotion_msg;
    private int savingPoint;
    /**
     * The slider_* values are held as Strings and are not parsed or range-checked here.
     */
    private String slider_point_rate;
    private String promotion_img;
    private String integral_and_price;
    /**
     * Plain int with a default of 0. This class never sorts by it.
     */
    private int sort;
    private int is_point;
    private String error_msg;
/**
 * A float cannot hold most decimal amounts exactly: 0.1 is stored as the nearest binary value, so
 * a sum of several pay_cash values can drift by a small rounding error.
 */
private float pay_cash;
    private String id;
    /**
     * An int with no range check, which is 0 until setStatus is called.
     */
    private int status;
    private String product_id;
    private String finance_rate;
    private String company_id;
    private String company_code;
    private String actual_total;
    private String description;
    private String slider_progress;
    private String img_url;
    private String product_name;
    /**
     * Subject to the same float rounding as pay_cash. priceStr is not refreshed when this field
     * changes.
     */
    private float price;
    private String priceStr;
    private String out_date;
    private String in_date;
    /**
     * Stored as a String, not a number, so any quantity arithmetic needs a parse first.
     */
    private String number;
    private String product_type;
    private String product_code;
    private String discount_money;
    private String date_title;
    private String company_name;
    private String slider_price_min;
    private String slider_price_max;
    private String discount_price;
    /**
     * An int flag like the other is_* fields, and 0 until set.
     */
    private int is_promotion;

    public String getActual_total() {
        return actual_total;
    }

    public String getCard_tag() {
        return card_tag;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDate_title() {
        return date_title;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    /**
     * Returns 0 when setErrorCode was never called.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getFinance_rate() {
        return finance_rate;
    }

    public String getIcbc_desc() {
        return icbc_desc;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIn_date() {
        return in_date;
    }

    public String getIntegral_and_price() {
        return integral_and_price;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_point() {
        return is_point;
    }

    public int getIs_promotion() {
        return is_promotion;
    }

    /**
     * Reads the package-private field, which code in the same package may also change directly.
     */
    public int getMinLeastCashValue() {
        return minLeastCashValue;
    }

    public String getNumber() {
        return number;
    }

    public String getOut_date() {
        return out_date;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public int getPayPoint() {
        return payPoint;
    }

    /**
     * Returns 0.0f when the field was never set.
     */
    public float getPay_cash() {
        return pay_cash;
    }

    public String getPay_integral() {
        return pay_integral;
    }

    public int getPay_point() {
        return pay_point;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPoint() {
        return point;
    }

    public String getPoint_cash_text() {
        return point_cash_text;
    }

    public String getPoint_prefix() {
        return point_prefix;
    }

    public String getPoint_suffix() {
        return point_suffix;
    }

    public String getPoints_tips_description() {
        return points_tips_description;
    }

    /**
     * Returns the float as set. A caller formatting it for display should round, since 19.9f, for
     * example, is not exactly 19.9.
     */
    public float getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPromotion_img() {
        return promotion_img;
    }

    public String getPromotion_msg() {
        return promotion_msg;
    }

    public String getReal_price() {
        return real_price;
    }

    public int getSavingPoint() {
        return savingPoint;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getSlider_point_rate() {
        return slider_point_rate;
    }

    public String getSlider_price_max() {
        return slider_price_max;
    }

    public String getSlider_price_min() {
        return slider_price_min;
    }

    public String getSlider_progress() {
        return slider_progress;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getSub_total() {
        return sub_total;
    }

    /**
     * Returns the same list reference that was passed to setTags, or null if setTags was never
     * called.
     */
    public List<ChimelongPromotionTagEntity> getTags() {
        return tags;
    }

    public boolean isGroupCheckedAll() {
        return isGroupCheckedAll;
    }

    /**
     * Reads the flag that both setIsShowGroupTitle and setShowGroupTitle write.
     */
    public boolean isShowGroupTitle() {
        return isShowGroupTitle;
    }

    public void setActual_total(String actual_total) {
        this.actual_total = actual_total;
    }

    public void setCard_tag(String card_tag) {
        this.card_tag = card_tag;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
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

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setFinance_rate(String finance_rate) {
        this.finance_rate = finance_rate;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setGroupCheckedAll(boolean groupCheckedAll) {
        isGroupCheckedAll = groupCheckedAll;
    }

    public void setIcbc_desc(String icbc_desc) {
        this.icbc_desc = icbc_desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setIntegral_and_price(String integral_and_price) {
        this.integral_and_price = integral_and_price;
    }

    /**
     * Has the same effect as setShowGroupTitle, since both assign isShowGroupTitle.
     */
    public void setIsShowGroupTitle(boolean showGroupTitle) {
        this.isShowGroupTitle = showGroupTitle;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    public void setIs_promotion(int is_promotion) {
        this.is_promotion = is_promotion;
    }

    /**
     * This setter is not the only way in, because classes in the same package can also assign the
     * field directly.
     */
    public void setMinLeastCashValue(int minLeastCashValue) {
        this.minLeastCashValue = minLeastCashValue;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Does not touch pay_point.
     */
    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    /**
     * Stores the float unchanged. Any rounding of a decimal input happens when the caller converts
     * it to float.
     */
    public void setPay_cash(float pay_cash) {
        this.pay_cash = pay_cash;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    /**
     * Does not touch payPoint.
     */
    public void setPay_point(int pay_point) {
        this.pay_point = pay_point;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoint_cash_text(String point_cash_text) {
        this.point_cash_text = point_cash_text;
    }

    public void setPoint_prefix(String point_prefix) {
        this.point_prefix = point_prefix;
    }

    public void setPoint_suffix(String point_suffix) {
        this.point_suffix = point_suffix;
    }

    public void setPoints_tips_description(String points_tips_description) {
        this.points_tips_description = points_tips_description;
    }

    /**
     * Leaves priceStr and real_price unchanged, so set those separately if they must match.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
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

    public void setPromotion_img(String promotion_img) {
        this.promotion_img = promotion_img;
    }

    public void setPromotion_msg(String promotion_msg) {
        this.promotion_msg = promotion_msg;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setSavingPoint(int savingPoint) {
        this.savingPoint = savingPoint;
    }

    /**
     * Has the same effect as setIsShowGroupTitle.
     */
    public void setShowGroupTitle(boolean showGroupTitle) {
        isShowGroupTitle = showGroupTitle;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setSlider_point_rate(String slider_point_rate) {
        this.slider_point_rate = slider_point_rate;
    }

    public void setSlider_price_max(String slider_price_max) {
        this.slider_price_max = slider_price_max;
    }

    public void setSlider_price_min(String slider_price_min) {
        this.slider_price_min = slider_price_min;
    }

    public void setSlider_progress(String slider_progress) {
        this.slider_progress = slider_progress;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    /**
     * Keeps the given reference without copying it. null is accepted and is later returned by
     * getTags.
     */
    public void setTags(List<ChimelongPromotionTagEntity> tags) {
        this.tags = tags;
    }
}
