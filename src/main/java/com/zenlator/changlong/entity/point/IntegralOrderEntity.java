/*
 * Holds order flags, three of them exposed through is-style getters and plain setters, with no
 * logic between them.
 */
package com.zenlator.changlong.entity.point;

import com.zenlator.changlong.entity.BaseEntity;

public class IntegralOrderEntity extends BaseEntity {

    public Boolean isCertified() {
        return isCertified;
    }

    public boolean isMember() {
        return isMember;
    }

    public boolean isNoPayIntegralOrder() {
        return noPayIntegralOrder;
    }

    /**
     * The certified flag is a boxed Boolean, so it can be null for unset and isCertified returns
     * that null; unboxing it straight into a boolean would throw NullPointerException.
     */
    public void setCertified(Boolean certified) {
        isCertified = certified;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setNoPayIntegralOrder(boolean noPayIntegralOrder) {
        this.noPayIntegralOrder = noPayIntegralOrder;
    }

    private boolean isSetPassword;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean isMember;
    private Boolean isCertified;
    private boolean noPayIntegralOrder;

}
