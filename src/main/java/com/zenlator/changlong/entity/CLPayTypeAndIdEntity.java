/*
 * Holds only a pay_id and a pay_type string, both null until set. CLNoPayEntity carries the same
 * two fields alongside others.
 */
package com.zenlator.changlong.entity;

public class CLPayTypeAndIdEntity extends BaseEntity {
    private String pay_id;
    private String pay_type;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
