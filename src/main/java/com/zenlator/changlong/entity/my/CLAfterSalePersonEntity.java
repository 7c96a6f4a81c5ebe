/*
 * Holds four string values for an after-sale person (a certificate id and type, a confirm code and
 * a user), each exposed through a plain getter and setter with no checks or derived values.
 */
package com.zenlator.changlong.entity.my;

import com.zenlator.changlong.entity.BaseEntity;

public class CLAfterSalePersonEntity extends BaseEntity {
    /**
     * Id and type are separate fields, and no link between them is enforced here.
     */
    private String certificateId;
    private String certificateType;
    private String confirmCode;
    private String user;

    public String getCertificateId() {
        return this.certificateId;
    }

    public String getCertificateType() {
        return this.certificateType;
    }

    public String getConfirmCode() {
        return this.confirmCode;
    }

    public String getUser() {
        return this.user;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
