/*
 * Holds the refund amounts worked out for an order and converts them into a
 * CLRefundOrderMoneyEntity for the interface. toCLRefundOrderMoneyEntity copies the refund price,
 * order code, commission, original paid price and note, adds total_point only when a point value
 * is present, and sets fixed notice texts. onlyCancelALl, sendRefundPrice, refundCode, orderTime
 * and originDiscountPrice are not carried into the converted entity and are reached only through
 * their getters.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.CLRefundOrderMoneyEntity;
import com.zenlator.changlong.utils.StringUtils;

public class CLRefundOrderMoneyNewEntity {
    private String refundNote;
    // 原订单实付
    private String originActualPrice;

    private int onlyCancelALl;
    // 获得订单编号
    private String orderCode;
    // refund_price 实际显示退回
    private String actualRefundPrice;
    /**
     * Unlike the string amounts, this one is a float, so a value such as 0.1 is held only
     * approximately.
     */
    private float sendRefundPrice;
    private String refundCode;
    // 获得订单创建时间
    private String orderTime;
    private String refundCommission;
    // total_point 原订单支付时的总积分
    private String originPayPoint;
    private String originDiscountPrice;
    /**
     * Each call builds a new entity from the current field values, so setters called afterwards do
     * not change an entity already returned.
     */
    public CLRefundOrderMoneyEntity toCLRefundOrderMoneyEntity(){
        CLRefundOrderMoneyEntity entity = new CLRefundOrderMoneyEntity();
        entity.setRefund_price(this.actualRefundPrice);
        entity.setP_order_id(this.orderCode);
        entity.setCommission(this.refundCommission);
        entity.setTotal_price(this.originActualPrice);
        entity.setRefundNote(this.refundNote);
        // When the point value is blank, total_point is left unset on the new entity.
        if(StringUtils.isNotBlank(this.originPayPoint)){
            entity.setTotal_point(this.originPayPoint);
        }
        // These three texts are fixed and do not depend on any field.
        entity.setRefund_text("已失效或过期的优惠券不进行退还");
        entity.setNotice_title("已阅读并同意《预订及退改须知》");
        entity.setNotice_alert("请选择退款阅读协议！");
        return entity;
    }

    public String getActualRefundPrice() {
        return actualRefundPrice;
    }

    public int getOnlyCancelALl() {
        return onlyCancelALl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOriginActualPrice() {
        return originActualPrice;
    }

    public String getOriginDiscountPrice() {
        return originDiscountPrice;
    }

    public String getOriginPayPoint() {
        return originPayPoint;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getRefundCommission() {
        return refundCommission;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public float getSendRefundPrice() {
        return sendRefundPrice;
    }

    public void setActualRefundPrice(String actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }


    public void setOnlyCancelALl(int onlyCancelALl) {
        this.onlyCancelALl = onlyCancelALl;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOriginActualPrice(String originActualPrice) {
        this.originActualPrice = originActualPrice;
    }

    public void setOriginDiscountPrice(String originDiscountPrice) {
        this.originDiscountPrice = originDiscountPrice;
    }

    public void setOriginPayPoint(String originPayPoint) {
        this.originPayPoint = originPayPoint;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public void setRefundCommission(String refundCommission) {
        this.refundCommission = refundCommission;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    public void setSendRefundPrice(float sendRefundPrice) {
        this.sendRefundPrice = sendRefundPrice;
    }
}
