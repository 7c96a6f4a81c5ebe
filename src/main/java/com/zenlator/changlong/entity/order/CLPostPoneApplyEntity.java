/*
 * Holds the change code returned by a date-change application.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * 接口-改期申请-返回值封装对象.
 */
public class CLPostPoneApplyEntity extends BaseEntity {

    private String changeCode;

    public String getChangeCode() {
        return changeCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }
}
