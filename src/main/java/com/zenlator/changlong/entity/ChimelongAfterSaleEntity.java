/*
 * Adds after-sale refund details to the inherited order-detail fields, so one object carries both
 * the order data and its refund notice, commission, amount and reasons. Every member is a plain
 * getter or setter with no checks, so each value stays exactly as assigned, including null.
 */
package com.zenlator.changlong.entity;

import java.util.Map;

public class ChimelongAfterSaleEntity extends ChimelongSapOrderDetailEntity {
    private String commission;//返佣,
    //售后升级：退款提示
    private String notice_alert; //提示,只可申请售后服务。不可取消售后。,
    private String notice_title; //标题,退款说明,
    private String notice_type; //状态代码,2,
    private String p_order_id; //不退款商品id,0,
    /**
     * The amount is text, e.g. "4700" as the note shows, so any arithmetic or formatting needs
     * explicit parsing by the caller.
     */
    private String refund_price; //退款金额,4700,
    /**
     * The map is stored and returned by reference, so edits a caller makes through the setter
     * argument or getter result show up in this object.
     */
    private Map<String, String> refund_reason; // 退款原因

    public String getCommission() {
        return commission;
    }

    public String getNotice_alert() {
        return notice_alert;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public String getP_order_id() {
        return p_order_id;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public Map<String, String> getRefund_reason() {
        return refund_reason;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setNotice_alert(String notice_alert) {
        this.notice_alert = notice_alert;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public void setP_order_id(String p_order_id) {
        this.p_order_id = p_order_id;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public void setRefund_reason(Map<String, String> refund_reason) {
        this.refund_reason = refund_reason;
    }
}
