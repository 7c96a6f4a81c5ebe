/*
 * Carries the figures and texts for refunding an order: refund, total and point amounts,
 * commission, notice title and alert text, refund reasons, and the parent and sub order
 * identifiers. Each getter and setter maps to one field, and none of them converts or checks
 * values.
 */
package com.zenlator.changlong.entity;

import java.util.Map;

public class CLRefundOrderMoneyEntity extends BaseEntity {

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getNotice_alert() {
        return notice_alert;
    }

    public void setNotice_alert(String notice_alert) {
        this.notice_alert = notice_alert;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    /**
     * notice_type is a boxed Integer, so it reads null rather than 0 when never set, and unboxing
     * that null into an int throws NullPointerException.
     */
    public Integer getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(Integer notice_type) {
        this.notice_type = notice_type;
    }

    public String getP_order_id() {
        return p_order_id;
    }

    public void setP_order_id(String p_order_id) {
        this.p_order_id = p_order_id;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    /**
     * Amounts and points are kept as strings, so callers must parse them before doing arithmetic.
     */
    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    /**
     * Returns the map reference held, not a copy, so changes made through it alter this entity.
     */
    public Map<String, String> getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(Map<String, String> refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_text() {
        return refund_text;
    }

    public void setRefund_text(String refund_text) {
        this.refund_text = refund_text;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Fields mix snake_case and camelCase names such as refundNote and subOrderCode, and each
     * accessor name follows its field as written.
     */
    private String commission;
    private String notice_alert;
    private String notice_title;
    private Integer notice_type;
    private String p_order_id;
    private String refundNote;
    private String refund_price;
    private Map<String, String> refund_reason;
    private String refund_text;
    private String subOrderCode;
    private String total_point;
    private String total_price;

}
