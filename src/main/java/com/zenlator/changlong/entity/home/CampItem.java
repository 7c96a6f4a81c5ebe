/*
 * Pairs a camp id with a success flag. The fields are package-private, so same-package code can
 * bypass the accessors.
 */
package com.zenlator.changlong.entity.home;

import com.zenlator.changlong.entity.BaseEntity;

public class CampItem extends BaseEntity {
    String campId;
    boolean isSuccess;

    public String getCampId() {
        return this.campId;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
