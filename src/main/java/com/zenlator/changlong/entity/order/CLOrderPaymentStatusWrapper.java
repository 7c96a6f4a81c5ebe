/*
 * Carries a payment-result response and reduces it to a CLOrderPaymentStatusEntity holding a 0/1
 * payment flag and the trade number. Only payStatus and tradeNo take part in the conversion.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLOrderPaymentStatusEntity;

/**
 * 针对订单支付结果-接口返回数据封装对象.
 */
public class CLOrderPaymentStatusWrapper extends BaseEntity {

    private String orderCode;
    private String orderStatus;
    private String payMoney;
    private String payStatus;
    private String tradeNo;

    public CLOrderPaymentStatusEntity toCLOrderPaymentStatusEntity() {
        CLOrderPaymentStatusEntity entity = new CLOrderPaymentStatusEntity();

        // The match is exact and case-sensitive, so "paid" gives 0, and a null payStatus throws
        // NullPointerException because equals is called on the field.
        if (payStatus.equals("PAID")) {
            entity.setPayment_status(1);
        } else {
            entity.setPayment_status(0);
        }

        // increment_id receives the trade number, not orderCode.
        entity.setIncrement_id(tradeNo);

        return entity;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
