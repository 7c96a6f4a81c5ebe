/*
 * Links an increment_id string with an int payment_status. This class gives no meaning to any
 * status number, and an unset status reads 0.
 */
package com.zenlator.changlong.entity;

public class CLOrderPaymentStatusEntity extends BaseEntity {
    private String increment_id;
    private int payment_status;

    public String getIncrement_id() {
        return increment_id;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }
}
