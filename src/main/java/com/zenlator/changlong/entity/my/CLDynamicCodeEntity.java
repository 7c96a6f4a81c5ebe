/*
 * Holds a dynamic code string and an ID card string, each read through its own getter.
 */
package com.zenlator.changlong.entity.my;

import com.zenlator.changlong.entity.BaseEntity;

public class CLDynamicCodeEntity extends BaseEntity {
    /**
     * Stored through setDynamicCode exactly as given, with no format or length check.
     */
    private String dynamicCode;
    private String idCard;

    public String getDynamicCode() {
        return this.dynamicCode;
    }

    public String getIdCard() {
        return this.idCard;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public void setIdCard() {
        this.idCard = this.idCard;
    }
}
