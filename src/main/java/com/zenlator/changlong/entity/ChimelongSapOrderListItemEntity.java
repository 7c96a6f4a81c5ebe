/*
 * Holds one row of an order list as private fields with getter and setter pairs and no other
 * logic. Setters store values as given. Most String getters return the stored value through
 * StringUtils.nullToEmpty, while hotelPeriodText, channel, the list, the numbers and the flags are
 * returned directly. The boxed Double fields pay_point and actual_price stay null until set,
 * whereas primitive fields start at 0, 0.0 or false.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

/**
 * 订单列表模型
 */
public class ChimelongSapOrderListItemEntity extends BaseEntity {

    /**
     * A boxed Double reached through getPayPoint and setPayPoint, whose names drop the underscore.
     * If the caller unboxes a null result into a double, a NullPointerException is thrown.
     */
    private Double pay_point;
    private int status;
    private String order_status; // 订单状态
    private String increment_id; // 订单唯一编号
    private String order_money;
    private String order_channel;
    /**
     * date and date_time are stored separately and neither is derived from the other. Both getters
     * go through StringUtils.nullToEmpty.
     */
    private String date; // 订单创建时间
    private String date_time; // 订单创建时间
    /**
     * Its getter returns the field without StringUtils.nullToEmpty, so a value never set comes
     * back null.
     */
    private String hotelPeriodText; // 酒店订单场次文案
    private String product_name; // 商品名
    private int is_can_pay; // 是否可以支付
    private int is_can_cancel;
    private int is_can_delete; // 是否可以删除
    private String name; // 用户名
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int number; //数量
    private List<String> imgs; // 商品图片
    private double fillDiffPrice;
    /**
     * Kept apart from order_channel. Only order_channel's getter goes through
     * StringUtils.nullToEmpty; this one is returned as stored.
     */
    private String channel;
    /**
     * A boxed Double exposed as getActualPrice and setActualPrice, names that differ from the
     * field. It stays null until set.
     */
    private Double actual_price;
    private int is_call_in;
    private String pay_integral;
    private String integral_title;
    private String integral_suffix;
    private String money_title;
    private boolean periodExchangeFlag;

    public String getHotelPeriodText() {
        return hotelPeriodText;
    }

    public void setHotelPeriodText(String hotelPeriodText) {
        this.hotelPeriodText = hotelPeriodText;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Passes the stored value to StringUtils.nullToEmpty and returns the result. The field itself
     * is not changed, so a null set through setMoney_title stays null in the field.
     */
    public String getMoney_title() {
        return StringUtils.nullToEmpty(money_title);
    }

    public void setMoney_title(String money_title) {
        this.money_title = money_title;
    }

    public String getPay_integral() {
        return StringUtils.nullToEmpty(pay_integral);
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    public String getIntegral_suffix() {
        return StringUtils.nullToEmpty(integral_suffix);
    }

    public void setIntegral_suffix(String integral_suffix) {
        this.integral_suffix = integral_suffix;
    }

    public String getIntegral_title() {
        return StringUtils.nullToEmpty(integral_title);
    }

    public void setIntegral_title(String integral_title) {
        this.integral_title = integral_title;
    }

    public Double getActualPrice() {
        return actual_price;
    }

    public void setActualPrice(Double actual_price) {
        this.actual_price = actual_price;
    }

    public double getFillDiffPrice() {
        return fillDiffPrice;
    }

    public void setFillDiffPrice(double fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }

    public String getOrder_channel() {
        return StringUtils.nullToEmpty(order_channel);
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_can_cancel() {
        return is_can_cancel;
    }

    public void setIs_can_cancel(int is_can_cancel) {
        this.is_can_cancel = is_can_cancel;
    }

    public String getOrder_status() {
        return StringUtils.nullToEmpty(order_status);
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getIncrement_id() {
        return StringUtils.nullToEmpty(increment_id);
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public String getOrder_money() {
        return StringUtils.nullToEmpty(order_money);
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getDate() {
        return StringUtils.nullToEmpty(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_time() {
        return StringUtils.nullToEmpty(date_time);
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getProduct_name() {
        return StringUtils.nullToEmpty(product_name);
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getIs_can_pay() {
        return is_can_pay;
    }

    public void setIs_can_pay(int is_can_pay) {
        this.is_can_pay = is_can_pay;
    }

    public int getIs_can_delete() {
        return is_can_delete;
    }

    public void setIs_can_delete(int is_can_delete) {
        this.is_can_delete = is_can_delete;
    }

    public String getName() {
        return StringUtils.nullToEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the stored list itself, not a copy; null if setImgs was never called.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getIs_call_in() {
        return is_call_in;
    }

    public void setIs_call_in(int is_call_in) {
        this.is_call_in = is_call_in;
    }

    public boolean isPeriodExchangeFlag() {
        return periodExchangeFlag;
    }

    public void setPeriodExchangeFlag(boolean periodExchangeFlag) {
        this.periodExchangeFlag = periodExchangeFlag;
    }

    /**
     * May return null, because the field is a boxed Double with no initial value.
     */
    public Double getPayPoint() {
        return pay_point;
    }

    public void setPayPoint(Double pay_point) {
        this.pay_point = pay_point;
    }
}
