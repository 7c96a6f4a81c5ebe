/*
 * Holds six String values: a pay id, amount, message and type, plus a reason message and type.
 * pay_money is kept as text, so it is never rounded here, but callers must parse it before any
 * arithmetic. pay_id and pay_type repeat the pair in CLPayTypeAndIdEntity, and the two classes
 * share no code.
 */
package com.zenlator.changlong.entity;

public class CLNoPayEntity extends BaseEntity {
    private String pay_id;
    private String pay_money;
    private String pay_msg;
    private String pay_type;
    private String reason_msg;
    private String reason_type;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPay_msg() {
        return pay_msg;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getReason_msg() {
        return reason_msg;
    }

    public String getReason_type() {
        return reason_type;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_msg(String pay_msg) {
        this.pay_msg = pay_msg;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setReason_msg(String reason_msg) {
        this.reason_msg = reason_msg;
    }

    public void setReason_type(String reason_type) {
        this.reason_type = reason_type;
    }
}
