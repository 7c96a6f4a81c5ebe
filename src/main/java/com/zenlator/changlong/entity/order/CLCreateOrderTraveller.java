/*
 * Holds one traveller's details for an order-creation request as a mutable bean. It has name
 * parts, an identity card's name, number and type, an enable flag and a nested
 * CLCreateOrderAccompanying object, each reached through a plain getter and setter with no checks.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class CLCreateOrderTraveller extends BaseEntity {
    /**
     * The setter stores the caller's reference as is, so later changes made to that object through
     * other references show through this traveller.
     */
    private CLCreateOrderAccompanying accompanying;
    private String cardIdName;
    private String cardIdNo;
    private String cardIdType;
    /**
     * Defaults to false until set. The accessor pair isEnable/setEnable exposes it as bean
     * property enable.
     */
    private boolean enable;
    private String firstName;
    private String lastName;

    public CLCreateOrderAccompanying getAccompanying() {
        return this.accompanying;
    }

    public String getCardIdName() {
        return this.cardIdName;
    }

    public String getCardIdNo() {
        return this.cardIdNo;
    }

    public String getCardIdType() {
        return this.cardIdType;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setAccompanying(CLCreateOrderAccompanying accompanying) {
        this.accompanying = accompanying;
    }

    public void setCardIdName(String cardIdName) {
        this.cardIdName = cardIdName;
    }

    public void setCardIdNo(String cardIdNo) {
        this.cardIdNo = cardIdNo;
    }

    public void setCardIdType(String cardIdType) {
        this.cardIdType = cardIdType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
